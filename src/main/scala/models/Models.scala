/*
 * Records kept in the in-memory stores, with mutable fields that the API actions change in place.
 * Records point at one another only by UUID, a wrapper over a string that JSON reads and writes as
 * a plain string.
 */
package models

import play.api.libs.json._

/**
 * Wraps any string without checking its form, so a malformed id from a route just finds no record
 * and answers 404.
 */
case class UUID(stringify: String) {
  override def toString = stringify
}

object UUID {
  def generate() = UUID(java.util.UUID.randomUUID.toString)
  implicit val format: Format[UUID] = Format(Reads.StringReads.map(UUID(_)), Writes((id: UUID) => JsString(id.stringify)))
}

case class User(email: String)

/** What the in-memory stores hold. */
trait Record {
  def id: UUID
  def created: Long
}

/** Datasets, collections and spaces: listed by name and followed by users. */
trait Followed extends Record {
  def name: String
  var followers: List[String]
}

case class Tag(id: UUID, name: String, creator: String, created: Long)

case class Comment(id: UUID, author: String, text: String, posted: Long)

case class File(id: UUID, filename: String, contentType: String, length: Long, created: Long, var status: String, bytes: Array[Byte]) extends Record

/**
 * Files, tags, license, metadata and followers all default to empty, so creation needs only the
 * first five fields.
 */
case class Dataset(id: UUID, var name: String, var description: String, created: Long, author: String, var files: List[UUID] = Nil,
  var tags: List[Tag] = Nil, var license: JsObject = Json.obj(), var notesHTML: String = "", var comments: List[Comment] = Nil,
  var followers: List[String] = Nil, var metadata: List[JsObject] = Nil, var userMetadata: JsObject = Json.obj(), var jsonld: List[JsObject] = Nil) extends Followed

case class Collection(id: UUID, var name: String, var description: String, created: Long, author: String, var datasets: List[UUID] = Nil,
  var previews: List[UUID] = Nil, var followers: List[String] = Nil) extends Followed

/**
 * users maps an email to its role, which is Admin, Editor or Viewer when set through updateUsers.
 */
case class Space(id: UUID, var name: String, var description: String, created: Long, creator: String, var datasets: List[UUID] = Nil,
  var collections: List[UUID] = Nil, var users: Map[String, String] = Map(), var followers: List[String] = Nil) extends Followed
