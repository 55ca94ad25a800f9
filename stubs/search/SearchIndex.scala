// Stand-in for the full program's search server: keeps the indexed documents in memory and answers
// field queries over them.
package search

import play.api.libs.json.{ JsObject, JsValue }
import scala.collection.mutable

object SearchIndex {
  private val documents = mutable.LinkedHashMap[String, JsObject]()

  def index(id: String, document: JsObject): Unit = documents(id) = document

  def delete(id: String): Unit = documents -= id

  def clear(): Unit = documents.clear()

  /** The ids of the documents whose object under field holds every pair of query; an array holds each of its elements. */
  def search(field: String, query: JsObject): List[String] = documents.collect {
    case (id, document) if query.fields.forall { case (key, value) =>
      val held = document \ field \ key
      held == value || held.asOpt[Seq[JsValue]].exists(_.contains(value))
    } => id
  }.toList
}
