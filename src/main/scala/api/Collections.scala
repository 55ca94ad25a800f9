/*
 * HTTP actions over the collections store: listing, creation, edits, attaching datasets and
 * preview files, reindexing and following. Every action that names a collection goes through
 * found, so an unknown id answers 404 before anything changes. The attach actions also look up the
 * dataset or file first, so an id with no stored record is never attached. Collections hold only
 * ids, so a removed dataset or file has to be filtered out of them elsewhere.
 */
package api

import models._
import play.api.libs.json._
import play.api.mvc._
import search.SearchIndex
import services.Stores._

class Collections extends ApiController {

  def list(title: Option[String], date: Option[String], limit: Int) = Action { implicit request =>
    listed(collections.newestFirst, title, date, limit)(json)
  }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { implicit request =>
    // Keeps only collections the signed-in user authored or edits through a space that holds them;
    // an anonymous request gets an empty list because user is None.
    listed(collections.newestFirst.filter(c => user.exists(canEdit(c.author, _.collections.contains(c.id)))), title, date, limit)(json)
  }

  def createCollection() = Action(parse.json) { implicit request =>
    fields[String]("name", "description") { case Seq(name, description) =>
      Ok(Json.obj("id" -> collections.add(Collection(UUID.generate(), name, description, now, email))))
    }
  }

  def getCollection(coll_id: UUID) = Action { implicit request => found(collections, coll_id)(c => Ok(json(c))) }

  def removeCollection(coll_id: UUID) = Action { implicit request =>
    found(collections, coll_id) { c =>
      collections.remove(coll_id)
      SearchIndex.delete(coll_id.stringify)
      // Spaces hold collection ids, so the removed id is taken out of each one; the datasets the
      // collection held stay in their store.
      spaces.values.foreach(s => s.collections = s.collections.filterNot(_ == coll_id))
      done
    }
  }

  def updateCollectionName(coll_id: UUID) = Action(parse.json) { implicit request =>
    // The lookup runs before the body is read, so an unknown id answers 404 even when the name
    // field is missing.
    found(collections, coll_id)(c => field[String]("name") { name => c.name = name; done })
  }

  def updateCollectionDescription(coll_id: UUID) = Action(parse.json) { implicit request =>
    found(collections, coll_id)(c => field[String]("description") { description => c.description = description; done })
  }

  def attachDataset(coll_id: UUID, ds_id: UUID) = Action { implicit request =>
    // distinct drops a repeated id and keeps the first position, so attaching the same dataset
    // twice leaves one entry.
    found(collections, coll_id)(c => found(datasets, ds_id) { d => c.datasets = (c.datasets :+ d.id).distinct; done })
  }

  def removeDataset(coll_id: UUID, ds_id: UUID, ignoreNotFound: String) = Action { implicit request =>
    found(collections, coll_id)(c => detach(c.datasets, ds_id, ignoreNotFound)(c.datasets = _))
  }

  def attachPreview(c_id: UUID, p_id: UUID) = Action { implicit request =>
    found(collections, c_id)(c => found(files, p_id) { f => c.previews = (c.previews :+ f.id).distinct; done })
  }

  /** The collection, and with recursive its datasets and their files. */
  def reindex(coll_id: UUID, recursive: Boolean) = Action { implicit request =>
    // With recursive, a collection of two datasets holding three files in all answers 1 + 2 + 3 =
    // 6; dataset and file ids no longer stored are skipped by flatMap and not counted.
    found(collections, coll_id)(c => Ok(Json.obj("indexed" ->
      (index(c) + (if (recursive) c.datasets.flatMap(datasets.get).map(d => index(d) + indexFiles(d)).sum else 0)))))
  }

  /**
   * name is not used; following first removes the user's email and then adds it back only for
   * follow, so a user is never listed twice.
   */
  def follow(id: UUID, name: String) = following(collections, id, add = true)

  def unfollow(id: UUID, name: String) = following(collections, id, add = false)
}
