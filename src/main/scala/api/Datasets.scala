/*
 * HTTP actions over datasets: creation, edits, tags, comments, attaching files, zip download, the
 * three kinds of metadata, XML and RDF views, search, reindexing and dumps to disk. Datasets refer
 * to files by id, and collections and spaces refer to datasets by id, so removal clears those
 * references by hand. Actions that name a dataset go through found and answer 404 for an unknown
 * id, and JSON bodies are read through fields or field, which answer 400 for a missing field.
 * Metadata changes pass through addTo, which indexes the dataset again after each change.
 */
package api

import java.io.{ ByteArrayOutputStream, File => IOFile }
import java.net.URLEncoder
import java.nio.file.Files
import java.util.zip.{ ZipEntry, ZipOutputStream }
import models._
import play.api.Play
import play.api.libs.json._
import play.api.mvc._
import search.SearchIndex
import services.Stores._
import scala.util.Try
import scala.xml.{ Elem, Node, XML }

class Datasets extends ApiController {

  def list(title: Option[String], date: Option[String], limit: Int) = Action { implicit request =>
    listed(datasets.newestFirst, title, date, limit)(json)
  }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { implicit request =>
    // Only datasets the signed-in user authored or edits through a space holding them; anonymous
    // requests get an empty list.
    listed(datasets.newestFirst.filter(d => user.exists(canEdit(d.author, _.datasets.contains(d.id)))), title, date, limit)(json)
  }

  /**
   * Adds the dataset and indexes it at once, so a new dataset can be found by name before any
   * metadata arrives. The author is the signed-in email, or anonymous when nobody is signed in.
   */
  private def create(name: String, description: String, fileIds: List[UUID])(implicit request: RequestHeader) = {
    val dataset = Dataset(UUID.generate(), name, description, now, email, fileIds)
    datasets.add(dataset)
    index(dataset)
    Ok(Json.obj("id" -> dataset.id))
  }

  def createDataset() = Action(parse.json) { implicit request =>
    fields[String]("name", "description", "file_id") { case Seq(name, description, fileId) =>
      // file_id arrives as a string and is wrapped into a UUID; the dataset is created only when
      // that file is stored, otherwise the answer is 404 and nothing is added.
      found(files, UUID(fileId))(file => create(name, description, List(file.id)))
    }
  }

  def createEmptyDataset() = Action(parse.json) { implicit request =>
    fields[String]("name", "description") { case Seq(name, description) => create(name, description, Nil) }
  }

  def get(id: UUID) = Action { implicit request => found(datasets, id)(d => Ok(json(d))) }

  def updateName(id: UUID) = Action(parse.json) { implicit request =>
    found(datasets, id)(d => field[String]("name") { name => d.name = name; done })
  }

  def updateDescription(id: UUID) = Action(parse.json) { implicit request =>
    found(datasets, id)(d => field[String]("description") { description => d.description = description; done })
  }

  def updateInformation(id: UUID) = Action(parse.json) { implicit request =>
    // Both fields must be present, so a body with only a name changes nothing and answers 400.
    found(datasets, id)(d => fields[String]("name", "description") { case Seq(name, description) => d.name = name; d.description = description; done })
  }

  def updateLicense(id: UUID) = Action(parse.json) { implicit request =>
    val names = Seq("licenseType", "rightsHolder", "licenseText", "licenseUrl", "allowDownload")
    // All five fields must be present, each of any JSON type; the license is replaced whole by an
    // object of just these keys in this order, so keys outside the list are dropped.
    found(datasets, id)(d => fields[JsValue](names: _*) { values => d.license = JsObject(names.zip(values)); done })
  }

  def setNotesHTML(id: UUID) = Action(parse.json) { implicit request =>
    found(datasets, id)(d => field[String]("notesHTML") { notes => d.notesHTML = notes; done })
  }

  /** Takes the dataset out of the stores, its collections and spaces, and the index; its files too when withFiles. */
  private def remove(id: UUID, withFiles: Boolean) = Action { implicit request =>
    found(datasets, id) { d =>
      datasets.remove(id)
      SearchIndex.delete(id.stringify)
      // Without withFiles, gone is empty, so the files stay stored and stay attached elsewhere,
      // and the steps below only take the dataset id out.
      val gone = if (withFiles) d.files else Nil
      gone.foreach { f => files.remove(f); SearchIndex.delete(f.stringify) }
      // Other datasets that share a removed file lose its id too, so no dataset keeps an id whose
      // file is gone.
      datasets.values.foreach(o => o.files = o.files.filterNot(gone.contains))
      // Collections lose the dataset id and any removed file that served as a preview.
      collections.values.foreach { c => c.datasets = c.datasets.filterNot(_ == id); c.previews = c.previews.filterNot(gone.contains) }
      spaces.values.foreach(s => s.datasets = s.datasets.filterNot(_ == id))
      done
    }
  }

  def deleteDataset(id: UUID) = remove(id, withFiles = true)

  def detachAndDeleteDataset(id: UUID) = remove(id, withFiles = false)

  def addTags(id: UUID) = Action(parse.json) { implicit request =>
    found(datasets, id)(d => field[List[String]]("tags") { names =>
      // Adds only names the dataset lacks, each once: with tag a present and names [a, b, b], a
      // single tag b is added. Each new tag records the requester's email and the current time.
      d.tags ++= names.distinct.filterNot(name => d.tags.exists(_.name == name)).map(Tag(UUID.generate(), _, email, now))
      done
    })
  }

  def getTags(id: UUID) = Action { implicit request =>
    found(datasets, id)(d => Ok(Json.obj("id" -> d.id, "name" -> d.name, "tags" -> d.tags.map(_.name))))
  }

  def removeTags(id: UUID) = Action(parse.json) { implicit request =>
    // Removes every tag whose name is listed; names that match nothing are ignored and the call
    // still succeeds.
    found(datasets, id)(d => field[List[String]]("tags") { names => d.tags = d.tags.filterNot(t => names.contains(t.name)); done })
  }

  def removeTag(id: UUID) = Action(parse.json) { implicit request =>
    // The tag id is read from the body as a JSON string; an unknown id leaves the tags as they
    // were and still answers success.
    found(datasets, id)(d => field[UUID]("tagId") { tagId => d.tags = d.tags.filterNot(_.id == tagId); done })
  }

  def removeAllTags(id: UUID) = Action { implicit request => found(datasets, id) { d => d.tags = Nil; done } }

  def comment(id: UUID) = Action(parse.json) { implicit request =>
    // A signed-in user is required, and that check runs before the lookup, so an anonymous request
    // answers 401 even for an unknown dataset.
    signedIn(u => found(datasets, id)(d => field[String]("text") { text =>
      val comment = Comment(UUID.generate(), u.email, text, now)
      // Comments are appended, so the list stays oldest first; the new comment's id is answered.
      d.comments :+= comment
      Ok(Json.obj("id" -> comment.id))
    }))
  }

  def follow(id: UUID, name: String) = following(datasets, id, add = true)

  def unfollow(id: UUID, name: String) = following(datasets, id, add = false)

  def attachMultipleFiles() = Action(parse.multipartFormData) { implicit request =>
    // datasetid comes from the form's data parts and only its first value is used; without it the
    // answer is 400.
    request.body.dataParts.get("datasetid").flatMap(_.headOption).fold(BadRequest(Json.obj("status" -> "Missing field: datasetid"))) { id =>
      found(datasets, UUID(id)) { d =>
        // Each upload is stored with status PROCESSING, which isBeingProcessed reports until
        // addMetadata sets it to PROCESSED; a missing content type becomes
        // application/octet-stream.
        val ids = request.body.files.map(f => files.add(File(UUID.generate(), f.filename, f.contentType.getOrElse("application/octet-stream"), f.ref.length, now, "PROCESSING", f.ref)))
        d.files ++= ids
        Ok(Json.toJson(ids))
      }
    }
  }

  def attachExistingFile(ds_id: UUID, file_id: UUID) = Action { implicit request =>
    found(datasets, ds_id)(d => found(files, file_id) { f => d.files = (d.files :+ f.id).distinct; done })
  }

  def detachFile(ds_id: UUID, file_id: UUID, ignoreNotFound: String) = Action { implicit request =>
    found(datasets, ds_id)(d => detach(d.files, file_id, ignoreNotFound)(d.files = _))
  }

  /**
   * Ids with no stored file are skipped, and the dataset's order of files is kept.
   */
  private def filesOf(d: Dataset) = d.files.flatMap(files.get)

  def datasetFilesList(id: UUID) = Action { implicit request => found(datasets, id)(d => Ok(Json.toJson(filesOf(d).map(json)))) }

  def download(id: UUID, compression: Int) = Action { implicit request =>
    found(datasets, id) { d =>
      val bytes = new ByteArrayOutputStream
      val zip = new ZipOutputStream(bytes)
      // The router's default of -1 is the deflater's default level; ZipOutputStream rejects levels
      // outside -1 to 9 with IllegalArgumentException.
      zip.setLevel(compression)
      // Entries are named by filename alone, and ZipOutputStream throws a ZipException for a
      // second entry of the same name.
      filesOf(d).foreach { f => zip.putNextEntry(new ZipEntry(f.filename)); zip.write(f.bytes); zip.closeEntry() }
      // close writes the end of the archive, so it has to come before the bytes are read out.
      zip.close()
      Ok(bytes.toByteArray).as("application/zip").withHeaders("Content-Disposition" -> ("attachment; filename=\"" + d.name + ".zip\""))
    }
  }

  def isBeingProcessed(id: UUID) = Action { implicit request =>
    // True while any stored file of the dataset still has status PROCESSING; a dataset with no
    // files answers false.
    found(datasets, id)(d => Ok(Json.obj("isBeingProcessed" -> filesOf(d).exists(_.status == "PROCESSING"))))
  }

  def getPreviews(id: UUID) = Action { implicit request =>
    // A file counts as viewable when its content type starts with image/, text/ or
    // application/pdf.
    val viewable = (f: File) => Seq("image/", "text/", "application/pdf").exists(f.contentType.startsWith)
    // Every file gets an entry; its previews array holds the file itself when viewable and is
    // empty otherwise.
    found(datasets, id)(d => Ok(Json.toJson(filesOf(d).map(f =>
      Json.obj("file_id" -> f.id, "filename" -> f.filename, "previews" -> List(f).filter(viewable).map(json))))))
  }

  def listInCollection(coll_id: UUID) = Action { implicit request =>
    // Keeps the collection's order of datasets and skips ids that are no longer stored.
    found(collections, coll_id)(c => Ok(Json.toJson(c.datasets.flatMap(datasets.get).map(json))))
  }

  def listOutsideCollection(coll_id: UUID) = Action { implicit request =>
    found(collections, coll_id)(c => Ok(Json.toJson(datasets.newestFirst.filterNot(d => c.datasets.contains(d.id)).map(json))))
  }

  /** Changes the metadata of the dataset with the posted JSON object, then indexes the dataset again. */
  private def addTo(id: UUID)(change: (Dataset, JsObject) => Unit) = Action(parse.json) { implicit request =>
    // The body must be a JSON object, so an array or scalar answers 400 and nothing changes.
    // Indexing runs after the change so that search sees the new metadata.
    found(datasets, id)(d => request.body.asOpt[JsObject].fold(BadRequest(Json.obj("status" -> "Not a JSON object"))) { o => change(d, o); index(d); done })
  }

  /** Technical metadata comes from the extractors, so the dataset's files are processed. */
  def addMetadata(id: UUID) = addTo(id) { (d, o) => d.metadata :+= o; filesOf(d).foreach(_.status = "PROCESSED") }

  def getTechnicalMetadataJSON(id: UUID) = Action { implicit request => found(datasets, id)(d => Ok(Json.toJson(d.metadata))) }

  /**
   * deepMerge joins nested objects: posting {a:{x:1}} onto {a:{y:2}} gives {a:{y:2,x:1}}, and for
   * any other clash the posted value wins.
   */
  def addUserMetadata(id: UUID) = addTo(id) { (d, o) => d.userMetadata = d.userMetadata.deepMerge(o) }

  def getUserMetadataJSON(id: UUID) = Action { implicit request => found(datasets, id)(d => Ok(d.userMetadata)) }

  /**
   * Each posted JSON-LD object is appended, and earlier ones are kept.
   */
  def addMetadataJsonLD(id: UUID) = addTo(id) { (d, o) => d.jsonld :+= o }

  def getMetadataJsonLD(id: UUID) = Action { implicit request => found(datasets, id)(d => Ok(Json.toJson(d.jsonld))) }

  /** An element is its text when it has no child elements, else its children by name (an array where a name repeats). */
  private def xmlJson(node: Node): JsValue = node.child.collect { case e: Elem => e } match {
    // With no child elements the node becomes its whole text, so an empty element gives an empty
    // string.
    case Seq() => JsString(node.text)
    // Children are grouped by label in order of first appearance: <a><b>1</b><b>2</b><c>3</c></a>
    // gives {b:["1","2"],c:"3"}. Attributes, and text lying beside child elements, are not kept.
    case children => JsObject(children.map(_.label).distinct.map(label => label -> (children.filter(_.label == label) match {
      case Seq(one) => xmlJson(one)
      case many => JsArray(many.map(xmlJson))
    })))
  }

  def getXMLMetadataJSON(id: UUID) = Action { implicit request =>
    // Files are chosen by a content type ending in xml or a name ending in .xml; one whose bytes
    // do not parse as UTF-8 XML is left out instead of failing the request. Each result is keyed
    // by filename and wrapped under its root element's label.
    found(datasets, id)(d => Ok(JsObject(filesOf(d).filter(f => f.contentType.endsWith("xml") || f.filename.endsWith(".xml")).flatMap(f =>
      Try(XML.loadString(new String(f.bytes, "UTF-8"))).toOption.map(root => f.filename -> Json.obj(root.label -> xmlJson(root)))))))
  }

  /**
   * Read from the rdfMappings setting on every call; mapping numbers are 1-based positions in this
   * list.
   */
  private def mappings = Play.current.configuration.getStringList("rdfMappings")

  /**
   * Built from the request's Host header, localhost when it is absent, and always with http.
   */
  private def datasetsUrl(implicit request: RequestHeader) = "http://" + request.headers.getOrElse("host", "localhost") + "/api/datasets/"

  def getRDFURLsForDataset(id: UUID) = Action { implicit request =>
    // With three mappings this answers three URLs ending in ?mappingNum=1, 2 and 3.
    found(datasets, id)(d => Ok(Json.toJson(mappings.indices.map(i => datasetsUrl + "rdfUserMetadata/" + id + "?mappingNum=" + (i + 1)))))
  }

  /** The user metadata as N-Triples: subject the dataset's URL, predicate the mapping's namespace and the key, a literal for each value. */
  def getRDFUserMetadata(id: UUID, mappingNum: String) = Action { implicit request =>
    found(datasets, id) { d =>
      // mappingNum 1 picks the first namespace; a non-number, 0 or a number past the end fails
      // inside the Try and answers 404.
      Try(mappings(mappingNum.toInt - 1)).toOption.fold(NotFound(Json.obj("status" -> ("Unknown mapping: " + mappingNum)))) { namespace =>
        // An array value gives one triple per element and any other value gives one. Strings are
        // used as they are and other values as their JSON text, so {tags:["a",1]} gives the
        // literals "a" and "1". Each key is URL-encoded and appended to the namespace.
        val triples = for ((key, value) <- d.userMetadata.fields; v <- value.asOpt[Seq[JsValue]].getOrElse(Seq(value))) yield
          "<" + datasetsUrl + id + "> <" + namespace + URLEncoder.encode(key, "UTF-8") + "> " + JsString(v.asOpt[String].getOrElse(Json.stringify(v))) + " ."
        Ok(triples.map(_ + "\n").mkString).as("application/n-triples")
      }
    }
  }

  private def search(field: String) = Action(parse.json) { implicit request =>
    request.body.asOpt[JsObject].fold(BadRequest(Json.obj("status" -> "Not a JSON object"))) { query =>
      // The index answers ids; those with no stored dataset are skipped, and each hit is answered
      // as its id and name only.
      Ok(Json.toJson(SearchIndex.search(field, query).flatMap(id => datasets.get(UUID(id))).map(d => Json.obj("id" -> d.id, "name" -> d.name))))
    }
  }

  /**
   * technical and user are the field names that index(dataset) writes the two kinds of metadata
   * under.
   */
  def searchDatasetsGeneralMetadata() = search("technical")

  def searchDatasetsUserMetadata() = search("user")

  def reindex(id: UUID, recursive: Boolean) = Action { implicit request =>
    // Answers how many documents it indexed: 1 for the dataset plus, with recursive, one for each
    // stored file.
    found(datasets, id)(d => Ok(Json.obj("indexed" -> (index(d) + (if (recursive) indexFiles(d) else 0)))))
  }

  /** Writes one file a dataset into dump.dir/folder; answers how many it wrote. */
  private def dump(folder: String, extension: String)(content: Dataset => String) = Action { implicit request =>
    // The root comes from the dump.dir setting, target/dumps when unset; mkdirs creates missing
    // folders and leaves existing ones as they are.
    val dir = new IOFile(Play.current.configuration.getString("dump.dir").getOrElse("target/dumps"), folder)
    dir.mkdirs()
    // Each file is named by dataset id, and Files.write truncates an existing file, so a second
    // dump overwrites the first.
    datasets.values.foreach(d => Files.write(new IOFile(dir, d.id + extension).toPath, content(d).getBytes("UTF-8")))
    Ok(Json.obj("written" -> datasets.size))
  }

  def dumpDatasetsMetadata() = dump("metadata", ".json")(d =>
    Json.prettyPrint(Json.obj("technical" -> d.metadata, "user" -> d.userMetadata, "jsonld" -> d.jsonld)))

  /**
   * One line for each attached file id, in the dataset's order.
   */
  def dumpDatasetGroupings() = dump("groupings", ".txt")(_.files.map(_ + "\n").mkString)
}
