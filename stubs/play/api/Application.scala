// Stand-in for Play 2.2's application classes: Play, Application, Configuration, GlobalSettings
// and Plugin, reading settings with Typesafe Config.
package play.api

import com.typesafe.config.{ Config, ConfigFactory }
import scala.collection.JavaConverters._
import scala.io.Source
import scala.reflect.ClassTag

case class Configuration(underlying: Config) {
  def getString(key: String): Option[String] = if (underlying.hasPath(key)) Some(underlying.getString(key)) else None
  def getInt(key: String): Option[Int] = getString(key).map(_.toInt)
  def getStringList(key: String): Seq[String] = if (underlying.hasPath(key)) underlying.getStringList(key).asScala else Nil
}

object Configuration {
  /** application.conf from the classpath, overridden by -Dkey=value. */
  def load(): Configuration = { ConfigFactory.invalidateCaches(); Configuration(ConfigFactory.load()) }
}

trait Plugin {
  def enabled: Boolean = true
  def onStart(): Unit = {}
}

trait GlobalSettings {
  def getControllerInstance[A](controllerClass: Class[A]): A = controllerClass.newInstance()
}

object DefaultGlobal extends GlobalSettings

class Application(val configuration: Configuration) {
  def global: GlobalSettings = DefaultGlobal

  /** The plugins listed in play.plugins as priority:class, each built with this application; the enabled ones are kept. */
  val plugins: Seq[Plugin] = {
    val loader = Thread.currentThread.getContextClassLoader
    loader.getResources("play.plugins").asScala.flatMap(Source.fromURL(_).getLines).map(_.trim).filter(_.contains(":")).toList
      .map(_.split(":", 2)).sortBy(_(0).trim.toInt)
      .map(p => loader.loadClass(p(1).trim).getConstructor(classOf[Application]).newInstance(this).asInstanceOf[Plugin]).filter(_.enabled)
  }

  def plugin[T](implicit ct: ClassTag[T]): Option[T] = plugins.collectFirst { case p if ct.runtimeClass.isInstance(p) => p.asInstanceOf[T] }
}

object Play {
  private var application: Option[Application] = None

  def maybeApplication: Option[Application] = application

  implicit def current: Application = application.getOrElse(sys.error("There is no started application"))

  def start(app: Application): Unit = { application = Some(app); app.plugins.foreach(_.onStart()) }
}
