package api

import models._
import play.api.libs.json._
import play.api.mvc._
import search.SearchIndex
import services.Store
import services.Stores._
import scala.util.Try

/** What the API controllers share: the signed-in user, JSON of the records, lookups and listings. */
trait ApiController extends Controller {

  implicit def user(implicit request: RequestHeader): Option[User] = auth.SignIn.user(request)

  def email(implicit request: RequestHeader) = user.fold("anonymous")(_.email)

  def now = System.currentTimeMillis

  val done = Ok(Json.obj("status" -> "success"))

  implicit val tagWrites = Json.writes[Tag]
  implicit val commentWrites = Json.writes[Comment]
  private val datasetWrites = Json.writes[Dataset]
  private val collectionWrites = Json.writes[Collection]
  implicit val spaceWrites = Json.writes[Space]

  def json(dataset: Dataset): JsObject = datasetWrites.writes(dataset) - "metadata" - "userMetadata" - "jsonld" ++ Json.obj(
    "collections" -> collections.values.filter(_.datasets.contains(dataset.id)).map(_.id),
    "spaces" -> spaces.values.filter(_.datasets.contains(dataset.id)).map(_.id))

  def json(collection: Collection): JsObject = collectionWrites.writes(collection) +
    ("spaces" -> Json.toJson(spaces.values.filter(_.collections.contains(collection.id)).map(_.id)))

  def json(file: File): JsObject = Json.obj("id" -> file.id, "filename" -> file.filename, "contentType" -> file.contentType,
    "length" -> file.length, "created" -> file.created, "status" -> file.status)

  /** Whether the user may edit what the space holds. */
  def edits(space: Space, user: User) = space.users.get(user.email).exists(Set("Admin", "Editor"))

  /** Whether the user authored the record or edits a space that holds it. */
  def canEdit(author: String, held: Space => Boolean)(user: User) = author == user.email || spaces.values.exists(s => held(s) && edits(s, user))

  def found[T <: Record](store: Store[T], id: UUID)(f: T => Result): Result =
    store.get(id).fold(NotFound(Json.obj("status" -> ("Not found: " + id))))(f)

  /** The named fields of the JSON body; 400 when one is missing or of another type. */
  def fields[T: Reads](names: String*)(f: Seq[T] => Result)(implicit request: Request[JsValue]): Result =
    names.find(name => (request.body \ name).asOpt[T].isEmpty)
      .fold(f(names.map(name => (request.body \ name).as[T])))(name => BadRequest(Json.obj("status" -> ("Missing field: " + name))))

  def field[T: Reads](name: String)(f: T => Result)(implicit request: Request[JsValue]): Result = fields[T](name)(values => f(values.head))

  def signedIn(f: User => Result)(implicit request: RequestHeader): Result = user.fold(Unauthorized(Json.obj("status" -> "Not signed in")))(f)

  /** Of items, newest first: those named like title, created before date (milliseconds), at most limit. */
  def listed[T <: Followed](items: Seq[T], title: Option[String], date: Option[String], limit: Int)(write: T => JsValue): Result =
    Try(date.map(_.toLong)).toOption.fold(BadRequest(Json.obj("status" -> "date is not a number"))) { before =>
      Ok(Json.toJson(items.filter(i => title.forall(t => i.name.toLowerCase.contains(t.toLowerCase)) && before.forall(i.created < _))
        .take(limit).map(write)))
    }

  def following[T <: Followed](store: Store[T], id: UUID, add: Boolean) = Action { implicit request =>
    signedIn(u => found(store, id) { o => o.followers = o.followers.filterNot(_ == u.email) ++ List(u.email).filter(_ => add); done })
  }

  /** Takes id out of list through set; when it is not there, 200 if ignoreNotFound is true (any case), else 404. */
  def detach(list: List[UUID], id: UUID, ignoreNotFound: String)(set: List[UUID] => Unit): Result =
    if (list.contains(id)) { set(list.filterNot(_ == id)); done }
    else if (ignoreNotFound.equalsIgnoreCase("true")) done
    else NotFound(Json.obj("status" -> ("Not attached: " + id)))

  /** Each of these indexes one document and answers how many it indexed. */
  def index(dataset: Dataset): Int = { SearchIndex.index(dataset.id.stringify, Json.obj("type" -> "dataset", "name" -> dataset.name,
    "technical" -> dataset.metadata.foldLeft(Json.obj())(_ deepMerge _), "user" -> dataset.userMetadata)); 1 }

  def index(file: File): Int = { SearchIndex.index(file.id.stringify, Json.obj("type" -> "file", "name" -> file.filename)); 1 }

  def index(collection: Collection): Int = { SearchIndex.index(collection.id.stringify, Json.obj("type" -> "collection", "name" -> collection.name)); 1 }

  def indexFiles(dataset: Dataset): Int = dataset.files.flatMap(files.get).map(index).sum
}
