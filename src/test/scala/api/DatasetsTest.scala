package api

import Http._
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import org.junit.Assert._
import org.junit.{ Before, Test }
import play.api.libs.json._

class DatasetsTest {

  @Before def clean(): Unit = post("/api/delete-data")

  private def dataset(id: String) = json(get("/api/datasets/" + id))

  @Test def datasetsAreListedNewestFirstAndEdited(): Unit = {
    val older = create("/api/datasets/createempty", "Alpha")
    val newer = create("/api/datasets/createempty", "Beta", user = "bob@example.org")
    assertEquals(List(newer, older), ids(get("/api/datasets")))
    // The title filter matches part of the name regardless of case: ALP finds Alpha.
    assertEquals(List(older), ids(get("/api/datasets?title=ALP")))
    assertEquals(List(newer), ids(get("/api/datasets?limit=1")))
    // Passing the newer dataset's own created time answers only the older one. So the date bound
    // leaves out the dataset created at exactly that time and keeps the earlier one.
    assertEquals(List(older), ids(get("/api/datasets?date=" + (dataset(newer) \ "created").as[Long])))
    assertEquals(List(older), ids(get("/api/datasets/canEdit")))
    // Without credentials, canEdit answers an empty list rather than an error.
    assertEquals(Nil, ids(get("/api/datasets/canEdit", user = "")))
    put("/api/datasets/" + older + "/title", Json.obj("name" -> "Gamma"))
    put("/api/datasets/" + older + "/description", Json.obj("description" -> "Changed"))
    assertEquals(("Gamma", "Changed", "ann@example.org"), ((dataset(older) \ "name").as[String], (dataset(older) \ "description").as[String], (dataset(older) \ "author").as[String]))
    // editing changes the name and the description in one request.
    post("/api/datasets/" + older + "/editing", Json.obj("name" -> "Delta", "description" -> "Both"))
    assertEquals(("Delta", "Both"), ((dataset(older) \ "name").as[String], (dataset(older) \ "description").as[String]))
    // The title PUT reads its value from name. A body holding only title gives 400.
    assertEquals(400, put("/api/datasets/" + older + "/title", Json.obj("title" -> "Gamma")).status)
    // createempty needs a description as well as a name.
    assertEquals(400, post("/api/datasets/createempty", Json.obj("name" -> "No description")).status)
  }

  @Test def deletingADatasetRemovesItsFilesUnlessDetached(): Unit = {
    val source = create("/api/datasets/createempty", "Source")
    val List(file) = upload(source, ("a.txt", "text/plain", "alpha"))
    // Posting a file_id creates a dataset that holds that existing file. An id naming no file
    // gives 404 below.
    val made = (json(post("/api/datasets", Json.obj("name" -> "Made", "description" -> "From a file", "file_id" -> file))) \ "id").as[String]
    assertEquals(Json.arr(file), dataset(made) \ "files")
    assertEquals(404, post("/api/datasets", Json.obj("name" -> "Made", "description" -> "No file", "file_id" -> "nothing")).status)
    assertEquals(200, post("/api/datasets/" + made + "/detachdelete").status)
    assertEquals(404, get("/api/datasets/" + made).status)
    val other = create("/api/datasets/createempty", "Other")
    // Attaching still works, so detachdelete of made removed the dataset but left the file.
    assertEquals(200, post("/api/datasets/" + other + "/files/" + file).status)
    assertEquals(200, post("/api/datasets/" + source + "/remove").status)
    assertEquals(Json.arr(), dataset(other) \ "files")
    // Removing source, the dataset the file was uploaded to, deletes the file itself. It vanishes
    // from other and can no longer be attached to a new dataset.
    assertEquals(404, post("/api/datasets/" + create("/api/datasets/createempty", "Later") + "/files/" + file).status)
  }

  @Test def licenseAndNotesAreShownByGet(): Unit = {
    val id = create("/api/datasets/createempty", "Licensed")
    val license = Json.obj("licenseType" -> "license2", "rightsHolder" -> "Ann", "licenseText" -> "by", "licenseUrl" -> "http://example.org/by", "allowDownload" -> true)
    assertEquals(200, post("/api/datasets/" + id + "/license", license).status)
    assertEquals(200, post("/api/datasets/" + id + "/setNotesHTML", Json.obj("notesHTML" -> "<p>Read me</p>")).status)
    // The license is answered exactly as it was posted.
    assertEquals(license, dataset(id) \ "license")
    assertEquals(JsString("<p>Read me</p>"), dataset(id) \ "notesHTML")
    // Leaving out allowDownload makes the license post fail with 400.
    assertEquals(400, post("/api/datasets/" + id + "/license", license - "allowDownload").status)
  }

  @Test def tagsAreAddedOnceAndRemoved(): Unit = {
    val id = create("/api/datasets/createempty", "Tagged")
    val tags = "/api/datasets/" + id + "/tags"
    post(tags, Json.obj("tags" -> Json.arr("a", "b", "c", "a")))
    post(tags, Json.obj("tags" -> Json.arr("b")))
    // Duplicates within one post and a tag already present are each stored once, in first-seen
    // order: a, b, c. The tags GET answers the dataset id and name along with the tag names.
    assertEquals(Json.obj("id" -> id, "name" -> "Tagged", "tags" -> Json.arr("a", "b", "c")), json(get(tags)))
    post(tags + "/remove", Json.obj("tags" -> Json.arr("a")))
    // removeTag takes a tag object's id from the dataset GET. After a was removed the first tag is
    // b, so only c is left.
    post("/api/datasets/" + id + "/removeTag", Json.obj("tagId" -> ((dataset(id) \ "tags")(0) \ "id")))
    assertEquals(Json.arr("c"), json(get(tags)) \ "tags")
    post(tags + "/remove_all")
    assertEquals(Json.arr(), json(get(tags)) \ "tags")
  }

  @Test def commentsNeedASignedInUser(): Unit = {
    val id = create("/api/datasets/createempty", "Discussed")
    assertEquals(200, post("/api/datasets/" + id + "/comment", Json.obj("text" -> "Nice")).status)
    // With no credentials the comment is refused with 401 and not stored, so only ann's comment is
    // listed.
    assertEquals(401, post("/api/datasets/" + id + "/comment", Json.obj("text" -> "Anonymous"), user = "").status)
    val comments = (dataset(id) \ "comments").as[List[JsObject]]
    assertEquals(List(("ann@example.org", "Nice")), comments.map(c => ((c \ "author").as[String], (c \ "text").as[String])))
  }

  @Test def datasetsCollectionsAndSpacesAreFollowedAndUnfollowed(): Unit = {
    // The same steps run for datasets, collections and spaces. Only for datasets does the create
    // path differ from the read path.
    for ((path, read) <- Seq("datasets/createempty" -> "datasets/", "collections" -> "collections/", "spaces" -> "spaces/")) {
      val id = create("/api/" + path, "Followed")
      val followers = () => json(get("/api/" + read + id)) \ "followers"
      post("/api/" + read + id + "/follow?name=Followed")
      post("/api/" + read + id + "/follow?name=Followed", user = "bob@example.org")
      // Followers are listed in follow order. unfollow removes only the caller, and an anonymous
      // follow gives 401.
      assertEquals(Json.arr("ann@example.org", "bob@example.org"), followers())
      post("/api/" + read + id + "/unfollow?name=Followed")
      assertEquals(Json.arr("bob@example.org"), followers())
      assertEquals(401, post("/api/" + read + id + "/follow?name=Followed", user = "").status)
    }
  }

  @Test def filesAreUploadedAttachedDetachedAndDownloaded(): Unit = {
    val id = create("/api/datasets/createempty", "Files")
    val other = create("/api/datasets/createempty", "Other")
    val List(a, b) = upload(id, ("a.txt", "text/plain", "alpha"), ("b.csv", "text/csv", "x,y"))
    // listFiles answers the files in upload order. \\ collects every filename field in the array.
    assertEquals(Seq("a.txt", "b.csv"), (json(get("/api/datasets/" + id + "/listFiles")) \\ "filename").map(_.as[String]))
    assertEquals(200, post("/api/datasets/" + other + "/files/" + a).status)
    // b was never attached to other, so removing it gives 404 with false but 200 with TRUE. a was
    // attached above and is removed normally, which leaves other empty.
    assertEquals(404, post("/api/datasets/" + other + "/filesRemove/" + b + "/false").status)
    assertEquals(200, post("/api/datasets/" + other + "/filesRemove/" + b + "/TRUE").status)
    assertEquals(200, post("/api/datasets/" + other + "/filesRemove/" + a + "/false").status)
    assertEquals(Json.arr(), json(get("/api/datasets/" + other + "/listFiles")))
    val download = get("/api/datasets/" + id + "/download?compression=9")
    // The zip is named after the dataset's title, and compression=9 is accepted.
    assertEquals("attachment; filename=\"Files.zip\"", download.headers("Content-Disposition"))
    val zip = new ZipInputStream(new ByteArrayInputStream(download.body))
    // Reads entries until getNextEntry answers null. Each entry's bytes are read right after it is
    // opened, while the stream is positioned on that entry.
    val entries = Iterator.continually(zip.getNextEntry).takeWhile(_ != null).map(e => e.getName -> new String(zip.readAllBytes())).toMap
    assertEquals(Map("a.txt" -> "alpha", "b.csv" -> "x,y"), entries)
  }

  @Test def previewsAreTheFilesABrowserCanShow(): Unit = {
    val id = create("/api/datasets/createempty", "Shown")
    val List(png, zip) = upload(id, ("p.png", "image/png", "png"), ("z.zip", "application/zip", "zip"))
    val previews = json(get("/api/datasets/" + id + "/getPreviews")).as[List[JsObject]]
    // Every uploaded file gets an entry. The png lists its own file id as its preview, and the zip
    // gets an empty list.
    assertEquals(List(png -> List(png), zip -> Nil), previews.map(p => (p \ "file_id").as[String] -> (p \ "previews" \\ "id").map(_.as[String]).toList))
  }
}
