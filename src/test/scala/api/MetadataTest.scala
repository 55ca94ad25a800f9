package api

import Http._
import java.nio.file.{ Files, Paths }
import org.junit.Assert._
import org.junit.{ Before, Test }
import play.api.libs.json._

class MetadataTest {

  @Before def clean(): Unit = post("/api/delete-data")

  private def metadata(id: String, kind: String) = json(get("/api/datasets/" + id + "/" + kind))

  @Test def technicalMetadataEndsProcessing(): Unit = {
    val id = create("/api/datasets/createempty", "Measured")
    assertEquals(JsBoolean(false), metadata(id, "isBeingProcessed") \ "isBeingProcessed")
    upload(id, ("a.csv", "text/csv", "1,2"))
    // The upload sets the processing flag. The first technical metadata post clears it again.
    assertEquals(JsBoolean(true), metadata(id, "isBeingProcessed") \ "isBeingProcessed")
    post("/api/datasets/" + id + "/metadata", Json.obj("rows" -> 1))
    post("/api/datasets/" + id + "/metadata", Json.obj("columns" -> 2))
    // Technical metadata posts are kept as separate entries in arrival order, not merged.
    assertEquals(Json.arr(Json.obj("rows" -> 1), Json.obj("columns" -> 2)), metadata(id, "technicalmetadatajson"))
    assertEquals(JsBoolean(false), metadata(id, "isBeingProcessed") \ "isBeingProcessed")
    // A JSON array in place of an object is rejected with 400.
    assertEquals(400, post("/api/datasets/" + id + "/metadata", Json.arr(1)).status)
  }

  @Test def userMetadataIsMergedAndJsonLdListed(): Unit = {
    val id = create("/api/datasets/createempty", "Described")
    post("/api/datasets/" + id + "/usermetadata", Json.obj("site" -> "North", "depth" -> Json.obj("value" -> 3)))
    post("/api/datasets/" + id + "/usermetadata", Json.obj("depth" -> Json.obj("unit" -> "m")))
    // User metadata is merged deeply: the second post adds unit inside depth, while value and site
    // stay.
    assertEquals(Json.obj("site" -> "North", "depth" -> Json.obj("value" -> 3, "unit" -> "m")), metadata(id, "usermetadatajson"))
    val ld = Json.obj("@context" -> "http://schema.org/", "name" -> "x")
    post("/api/datasets/" + id + "/metadata.jsonld", ld)
    assertEquals(Json.arr(ld), metadata(id, "metadata.jsonld"))
    // A body that is not valid JSON is rejected with 400.
    assertEquals(400, call("POST", "/api/datasets/" + id + "/usermetadata", "{site".getBytes).status)
  }

  @Test def xmlFilesAreTurnedIntoJson(): Unit = {
    val id = create("/api/datasets/createempty", "Xml")
    upload(id, ("m.xml", "application/octet-stream", "<r><a>1</a><b><c>x</c><c>y</c></b></r>"), ("n.txt", "text/plain", "<r/>"))
    // m.xml is converted even though it was sent as octet-stream, while n.txt is left out although
    // its text is XML. Repeated c elements become an array, and leaf text becomes strings, keyed
    // under the file name.
    assertEquals(Json.obj("m.xml" -> Json.obj("r" -> Json.obj("a" -> "1", "b" -> Json.obj("c" -> Json.arr("x", "y"))))), metadata(id, "xmlmetadatajson"))
  }

  @Test def userMetadataIsExportedAsNTriples(): Unit = {
    val id = create("/api/datasets/createempty", "Linked")
    post("/api/datasets/" + id + "/usermetadata", Json.obj("site" -> Json.arr("North", "Say \"hi\"")))
    val urls = json(get("/api/datasets/getRDFURLsForDataset/" + id)).as[List[String]]
    // URLs are absolute on localhost:9000, the host header Http sends, and mappingNum starts at 1.
    assertEquals(List("http://localhost:9000/api/datasets/rdfUserMetadata/" + id + "?mappingNum=1"), urls)
    val subject = "<http://localhost:9000/api/datasets/" + id + "> <http://example.org/metadata#site> "
    // Each array value gives its own triple, with the dataset URL as subject and a predicate built
    // from the key. Quotes inside a literal are escaped with backslashes. The drop strips scheme
    // and host so Http gets a path.
    assertEquals(subject + "\"North\" .\n" + subject + "\"Say \\\"hi\\\"\" .\n", text(get(urls.head.drop("http://localhost:9000".length))))
    assertEquals(404, get("/api/datasets/rdfUserMetadata/" + id + "?mappingNum=2").status)
    // An unknown mappingNum gives 404, and a missing one gives 400.
    assertEquals(400, get("/api/datasets/rdfUserMetadata/" + id).status)
  }

  @Test def searchFindsDatasetsHoldingEveryPair(): Unit = {
    val (a, b) = (create("/api/datasets/createempty", "A"), create("/api/datasets/createempty", "B"))
    post("/api/datasets/" + a + "/metadata", Json.obj("format" -> "csv", "rows" -> 3))
    post("/api/datasets/" + b + "/metadata", Json.obj("format" -> "csv", "rows" -> 4))
    post("/api/datasets/" + b + "/usermetadata", Json.obj("site" -> Json.arr("North", "South")))
    // A dataset matches only if it holds every pair in the query, so adding rows 3 leaves just a.
    assertEquals(List(a, b), ids(post("/api/datasets/searchmetadata", Json.obj("format" -> "csv"))))
    assertEquals(List(a), ids(post("/api/datasets/searchmetadata", Json.obj("format" -> "csv", "rows" -> 3))))
    // An array value matches on any of its elements. Technical and user metadata are searched
    // separately, so format is not found by the user search.
    assertEquals(List(b), ids(post("/api/datasets/searchusermetadata", Json.obj("site" -> "South"))))
    assertEquals(Nil, ids(post("/api/datasets/searchusermetadata", Json.obj("format" -> "csv"))))
  }

  @Test def reindexCountsTheDocumentsIndexed(): Unit = {
    val (a, b) = (create("/api/datasets/createempty", "A"), create("/api/datasets/createempty", "B"))
    upload(a, ("1.txt", "text/plain", "1"), ("2.txt", "text/plain", "2"))
    upload(b, ("3.txt", "text/plain", "3"))
    val c = create("/api/collections", "Both")
    Seq(a, b).foreach(d => post("/api/collections/" + c + "/datasets/" + d))
    val indexed = (path: String) => (json(post(path)) \ "indexed").as[Int]
    // Reindexing a dataset counts the dataset plus its files (1 + 2 = 3), while recursive=false
    // counts the dataset alone.
    assertEquals((3, 1), (indexed("/api/datasets/" + a + "/reindex"), indexed("/api/datasets/" + a + "/reindex?recursive=false")))
    // For the collection: itself, 2 datasets and 3 files make 6.
    assertEquals((6, 1), (indexed("/api/collections/" + c + "/reindex?recursive=true"), indexed("/api/collections/" + c + "/reindex?recursive=false")))
  }

  @Test def dumpsAreWrittenUnderTheDumpDir(): Unit = {
    val id = create("/api/datasets/createempty", "Dumped")
    val List(f1, f2) = upload(id, ("1.txt", "text/plain", "1"), ("2.txt", "text/plain", "2"))
    post("/api/datasets/" + id + "/usermetadata", Json.obj("site" -> "North"))
    // Each dump answers how many datasets it wrote, here the one dataset.
    assertEquals(JsNumber(1), json(post("/api/dumpDatasetsMd")) \ "written")
    assertEquals(JsNumber(1), json(post("/api/dumpDatasetGroupings")) \ "written")
    val read = (path: String) => new String(Files.readAllBytes(Paths.get("target/dumps", path)), "UTF-8")
    assertEquals(Json.obj("site" -> "North"), Json.parse(read("metadata/" + id + ".json")) \ "user")
    // The metadata dump holds the user metadata under user. The grouping dump lists the dataset's
    // file ids one per line, in upload order.
    assertEquals(f1 + "\n" + f2 + "\n", read("groupings/" + id + ".txt"))
  }
}
