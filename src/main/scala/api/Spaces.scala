/*
 * HTTP actions over spaces: listing, creation, edits, attaching datasets and collections, user
 * roles and following. A space's users map gives each email one role, and edits in ApiController
 * reads it to decide who may edit. Attaching checks that the dataset or collection exists, while
 * removal only filters the id out and never checks it.
 */
package api

import models._
import play.api.libs.json._
import play.api.mvc._
import services.Stores._

class Spaces extends ApiController {

  def list(title: Option[String], date: Option[String], limit: Int) = Action { implicit request =>
    listed(spaces.newestFirst, title, date, limit)(Json.toJson(_))
  }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { implicit request =>
    // Only spaces where the signed-in user is Admin or Editor; anonymous requests get an empty
    // list.
    listed(spaces.newestFirst.filter(s => user.exists(edits(s, _))), title, date, limit)(Json.toJson(_))
  }

  /** The creator becomes the space's Admin. */
  def createSpace() = Action(parse.json) { implicit request =>
    fields[String]("name", "description") { case Seq(name, description) =>
      // With nobody signed in, users stays empty, so no email holds a role in the new space.
      Ok(Json.obj("id" -> spaces.add(Space(UUID.generate(), name, description, now, email, users = user.map(_.email -> "Admin").toMap))))
    }
  }

  def get(id: UUID) = Action { implicit request => found(spaces, id)(s => Ok(Json.toJson(s))) }

  /** Its datasets and collections stay. */
  def removeSpace(id: UUID) = Action { implicit request => found(spaces, id) { s => spaces.remove(id); done } }

  def updateSpace(id: UUID) = Action(parse.json) { implicit request =>
    // Both fields must be present; with only one of them the answer is 400 and nothing changes.
    found(spaces, id)(s => fields[String]("name", "description") { case Seq(name, description) => s.name = name; s.description = description; done })
  }

  def addDatasetToSpace(spaceId: UUID, datasetId: UUID) = Action { implicit request =>
    found(spaces, spaceId)(s => found(datasets, datasetId) { d => s.datasets = (s.datasets :+ d.id).distinct; done })
  }

  def removeDataset(spaceId: UUID, datasetId: UUID) = Action { implicit request =>
    // Removing an id the space does not hold still answers success.
    found(spaces, spaceId) { s => s.datasets = s.datasets.filterNot(_ == datasetId); done }
  }

  def addCollectionToSpace(spaceId: UUID, collectionId: UUID) = Action { implicit request =>
    found(spaces, spaceId)(s => found(collections, collectionId) { c => s.collections = (s.collections :+ c.id).distinct; done })
  }

  def removeCollection(spaceId: UUID, collectionId: UUID) = Action { implicit request =>
    found(spaces, spaceId) { s => s.collections = s.collections.filterNot(_ == collectionId); done }
  }

  /** The body maps each role (Admin, Editor, Viewer) to the emails that get it. */
  def updateUsers(id: UUID) = Action(parse.json) { implicit request =>
    // The body must parse as role to list of emails, and a role other than Admin, Editor or Viewer
    // answers 400 before any change.
    found(spaces, id)(s => request.body.asOpt[Map[String, List[String]]].filter(_.keySet.subsetOf(Set("Admin", "Editor", "Viewer")))
      .fold(BadRequest(Json.obj("status" -> "Expected {role: [emails]} with roles Admin, Editor, Viewer"))) { roles =>
        // Adding replaces an email's earlier role, so an email listed under two roles ends with
        // whichever role the map yields last; emails missing from the body keep their roles.
        s.users ++= (for ((role, emails) <- roles; email <- emails) yield email -> role)
        done
      })
  }

  /**
   * Removing an email that holds no role still answers success.
   */
  def removeUser(id: UUID, removeUser: String) = Action { implicit request => found(spaces, id) { s => s.users -= removeUser; done } }

  def follow(id: UUID, name: String) = following(spaces, id, add = true)

  def unfollow(id: UUID, name: String) = following(spaces, id, add = false)
}
