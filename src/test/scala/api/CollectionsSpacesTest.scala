package api

import Http._
import org.junit.Assert._
import org.junit.{ Before, Test }
import play.api.libs.json._

class CollectionsSpacesTest {

  @Before def clean(): Unit = post("/api/delete-data")

  private def collection(id: String) = json(get("/api/collections/" + id))
  private def space(id: String) = json(get("/api/spaces/" + id))

  @Test def collectionsAreCreatedListedEditedAndRemoved(): Unit = {
    val older = create("/api/collections", "Rivers")
    val newer = create("/api/collections", "Lakes", user = "bob@example.org")
    // Listings put the newest first. canEdit lists only what ann authored and leaves out bob's
    // collection.
    assertEquals(List(newer, older), ids(get("/api/collections")))
    assertEquals(List(older), ids(get("/api/collections/canEdit")))
    put("/api/collections/" + older + "/title", Json.obj("name" -> "Streams"))
    put("/api/collections/" + older + "/description", Json.obj("description" -> "Flowing"))
    // Title and description are changed by separate PUTs, and the author stays the creator.
    assertEquals(("Streams", "Flowing", "ann@example.org"), ((collection(older) \ "name").as[String], (collection(older) \ "description").as[String], (collection(older) \ "author").as[String]))
    // Creating a collection without a name is rejected with 400.
    assertEquals(400, post("/api/collections", Json.obj("description" -> "No name")).status)
    assertEquals(200, post("/api/collections/" + older + "/remove").status)
    assertEquals(404, get("/api/collections/" + older).status)
  }

  @Test def collectionsHoldDatasetsAndPreviews(): Unit = {
    val c = create("/api/collections", "Rivers")
    val (a, b) = (create("/api/datasets/createempty", "A"), create("/api/datasets/createempty", "B"))
    post("/api/collections/" + c + "/datasets/" + a)
    post("/api/collections/" + c + "/datasets/" + b)
    assertEquals(Json.arr(c), json(get("/api/datasets/" + a)) \ "collections")
    assertEquals(200, post("/api/collections/" + c + "/datasetsRemove/" + b + "/false").status)
    // A second removal of b answers 404 when the flag is false but 200 when it is True. So the
    // flag is read regardless of case and lets a removal of something already gone succeed.
    assertEquals(404, post("/api/collections/" + c + "/datasetsRemove/" + b + "/false").status)
    assertEquals(200, post("/api/collections/" + c + "/datasetsRemove/" + b + "/True").status)
    assertEquals(List(a), ids(get("/api/collections/" + c + "/datasets")))
    // b, just removed from c, is now the only dataset listed as outside it.
    assertEquals(List(b), ids(get("/api/datasets/listOutsideCollection/" + c)))
    // The pattern fails the test unless exactly one id is answered for the one uploaded file.
    val List(image) = upload(a, ("river.png", "image/png", "png"))
    assertEquals(200, post("/api/collections/" + c + "/previews/" + image).status)
    assertEquals(Json.arr(image), collection(c) \ "previews")
    // A preview id that names no file is rejected with 404.
    assertEquals(404, post("/api/collections/" + c + "/previews/nothing").status)
    post("/api/datasets/" + a + "/remove")
    // Removing a dataset also takes it out of the collection that held it.
    assertEquals(Json.arr(), collection(c) \ "datasets")
  }

  @Test def spacesAreCreatedListedUpdatedAndRemoved(): Unit = {
    val s = create("/api/spaces", "Lab")
    val other = create("/api/spaces", "Field", user = "bob@example.org")
    // The creator is recorded as Admin in the space's users map.
    assertEquals(Json.obj("ann@example.org" -> "Admin"), space(s) \ "users")
    assertEquals(List(other, s), ids(get("/api/spaces")))
    // canEdit lists only ann's space, not bob's, even though both are listed above newest first.
    assertEquals(List(s), ids(get("/api/spaces/canEdit")))
    post("/api/spaces/" + s + "/update", Json.obj("name" -> "Lab 2", "description" -> "Moved"))
    assertEquals(("Lab 2", "Moved"), ((space(s) \ "name").as[String], (space(s) \ "description").as[String]))
    // Updating a space without a name is rejected with 400, as with creation.
    assertEquals(400, post("/api/spaces/" + s + "/update", Json.obj("description" -> "No name")).status)
    val d = create("/api/datasets/createempty", "Kept")
    post("/api/spaces/" + s + "/addDatasetToSpace/" + d)
    assertEquals(200, call("DELETE", "/api/spaces/" + s).status)
    assertEquals(404, get("/api/spaces/" + s).status)
    // Deleting the space also drops it from the spaces list of the dataset it held, while the
    // dataset itself still answers.
    assertEquals(Json.arr(), json(get("/api/datasets/" + d)) \ "spaces")
  }

  @Test def spacesHoldDatasetsAndCollections(): Unit = {
    val s = create("/api/spaces", "Lab")
    val (d, c) = (create("/api/datasets/createempty", "Data"), create("/api/collections", "Set"))
    post("/api/spaces/" + s + "/addDatasetToSpace/" + d)
    post("/api/spaces/" + s + "/addCollectionToSpace/" + c)
    assertEquals((Json.arr(d), Json.arr(c)), (space(s) \ "datasets", space(s) \ "collections"))
    // Links run both ways: the dataset and the collection each list the space too.
    assertEquals((Json.arr(s), Json.arr(s)), (json(get("/api/datasets/" + d)) \ "spaces", collection(c) \ "spaces"))
    // Adding an id that names no dataset gives 404.
    assertEquals(404, post("/api/spaces/" + s + "/addDatasetToSpace/nothing").status)
    post("/api/spaces/" + s + "/removeDataset/" + d)
    post("/api/spaces/" + s + "/removeCollection/" + c)
    assertEquals((Json.arr(), Json.arr()), (space(s) \ "datasets", space(s) \ "collections"))
  }

  @Test def editorsOfASpaceCanEditWhatItHolds(): Unit = {
    val s = create("/api/spaces", "Lab")
    val (d, c) = (create("/api/datasets/createempty", "Data"), create("/api/collections", "Set"))
    post("/api/spaces/" + s + "/addDatasetToSpace/" + d)
    post("/api/spaces/" + s + "/addCollectionToSpace/" + c)
    // updateUsers maps role names to email lists. ann's Admin role, set at creation, is kept
    // alongside the new roles.
    post("/api/spaces/" + s + "/updateUsers", Json.obj("Editor" -> Json.arr("ed@example.org"), "Viewer" -> Json.arr("vi@example.org")))
    assertEquals(Json.obj("ann@example.org" -> "Admin", "ed@example.org" -> "Editor", "vi@example.org" -> "Viewer"), space(s) \ "users")
    // For one user, answers the ids from the canEdit listings of datasets, collections and spaces,
    // in that order.
    val editable = (user: String) => Seq("datasets", "collections", "spaces").map(kind => ids(get("/api/" + kind + "/canEdit", user)))
    // An Editor of the space can edit the space and what it holds. A Viewer can edit none of them.
    assertEquals(Seq(List(d), List(c), List(s)), editable("ed@example.org"))
    assertEquals(Seq(Nil, Nil, Nil), editable("vi@example.org"))
    // A role name outside those accepted above is rejected with 400.
    assertEquals(400, post("/api/spaces/" + s + "/updateUsers", Json.obj("Owner" -> Json.arr("ed@example.org"))).status)
    // removeUser by GET is not routed and removes nothing, since ed can still edit the dataset
    // afterwards.
    assertEquals(404, get("/api/spaces/" + s + "/removeUser?removeUser=ed@example.org").status)
    assertEquals(List(d), ids(get("/api/datasets/canEdit", "ed@example.org")))
    post("/api/spaces/" + s + "/removeUser?removeUser=ed@example.org")
    assertEquals(Seq(Nil, Nil, Nil), editable("ed@example.org"))
    // A POST without the removeUser parameter gives 400.
    assertEquals(400, post("/api/spaces/" + s + "/removeUser").status)
  }
}
