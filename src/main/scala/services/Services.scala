package services

import models._
import play.api.{ Application, Play, Plugin }
import scala.collection.mutable
import search.SearchIndex

/** The settings that the admin pages change; the admins are seeded from the setting initialAdmins. */
object AppConfiguration {
  private var displayName = "Data Service"
  private var sensorsTitle = "Sensors"
  private var sensorTitle = "Sensor"
  private lazy val admins = mutable.LinkedHashSet(Play.current.configuration.getString("initialAdmins").toSeq.flatMap(_.split(",")).map(_.trim).filter(_.nonEmpty): _*)

  def getDisplayName = displayName
  def setDisplayName(name: String) = displayName = name
  def getSensorsTitle = sensorsTitle
  def setSensorsTitle(title: String) = sensorsTitle = title
  def getSensorTitle = sensorTitle
  def setSensorTitle(title: String) = sensorTitle = title
  def getAdmins = admins.toList
  def removeAdmin(email: String) = admins -= email
}

/** Enabled when the setting postgresplugin is "enabled"; the sensors page shows its fields only while it is loaded. */
class PostgresPlugin(application: Application) extends Plugin {
  override def enabled = application.configuration.getString("postgresplugin").contains("enabled")
}

/** An in-memory store of records by id, in the order they were added. */
class Store[T <: Record] extends mutable.LinkedHashMap[UUID, T] {
  def add(record: T): UUID = { update(record.id, record); record.id }
  def newestFirst: List[T] = values.toList.reverse.sortBy(-_.created)
}

object Stores {
  val datasets = new Store[Dataset]
  val files = new Store[File]
  val collections = new Store[Collection]
  val spaces = new Store[Space]

  def clear(): Unit = { Seq(datasets, files, collections, spaces).foreach(_.clear()); SearchIndex.clear() }
}
