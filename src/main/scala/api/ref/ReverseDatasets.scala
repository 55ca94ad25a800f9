/*
 * Builds handler references for the dataset API routes, one per api.Datasets action, including
 * listInCollection, which sits under the collections path. Each method fetches the api.Datasets
 * instance through the running application's global settings, falling back to DefaultGlobal when
 * there is none. It then invokes the action with the given arguments and wraps the result with a
 * HandlerDef. That HandlerDef lists the parameter classes in argument order, the HTTP verb and
 * Routes.prefix followed by the route, where $id<[^/]+> stands for one slash-free segment. Several
 * paths are shared by two verbs, and only the verb tells those routes apart.
 */
package api.ref {

  import models.UUID
  import play.core.Router.HandlerDef

  // Handler references for the api.Datasets routes
  class ReverseDatasets {

    /**
     * One id segment followed by detachdelete; deleteDataset on .../remove is a separate handler
     * for the same id.
     */
    def detachAndDeleteDataset(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).detachAndDeleteDataset(id), HandlerDef(this, "api.Datasets", "detachAndDeleteDataset", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/detachdelete""")
    )
  
    /**
     * The literal segment getRDFURLsForDataset comes before the id, so this two-segment tail never
     * fits get's single-segment pattern.
     */
    def getRDFURLsForDataset(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getRDFURLsForDataset(id), HandlerDef(this, "api.Datasets", "getRDFURLsForDataset", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/getRDFURLsForDataset/$id<[^/]+>""")
    )
  
    /**
     * mappingNum is not in the path pattern, so the router takes it from the query string; only id
     * is a path segment.
     */
    def getRDFUserMetadata(id:UUID, mappingNum:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getRDFUserMetadata(id, mappingNum), HandlerDef(this, "api.Datasets", "getRDFUserMetadata", Seq(classOf[UUID], classOf[String]), "GET", """""", Routes.prefix + """api/datasets/rdfUserMetadata/$id<[^/]+>""")
    )
  
    /**
     * GET with the id as its only argument; the trailing getPreviews segment separates it from
     * get.
     */
    def getPreviews(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getPreviews(id), HandlerDef(this, "api.Datasets", "getPreviews", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/getPreviews""")
    )
  
    /**
     * recursive is read from the query string. For api/datasets/abc/reindex, id is bound from
     * "abc", and classOf[Boolean] records the primitive boolean type.
     */
    def reindex(id:UUID, recursive:Boolean): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).reindex(id, recursive), HandlerDef(this, "api.Datasets", "reindex", Seq(classOf[UUID], classOf[Boolean]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/reindex""")
    )
  
    /**
     * Takes no route arguments, so whatever the search works on reaches the action through the
     * request rather than the path; searchDatasetsUserMetadata is the sibling route at
     * searchusermetadata.
     */
    def searchDatasetsGeneralMetadata(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).searchDatasetsGeneralMetadata(), HandlerDef(this, "api.Datasets", "searchDatasetsGeneralMetadata", Seq(), "POST", """""", Routes.prefix + """api/datasets/searchmetadata""")
    )
  
    /**
     * removeTag, removeTags and removeAllTags sit on three distinct paths (removeTag, tags/remove,
     * tags/remove_all), so each is its own route.
     */
    def removeTag(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeTag(id), HandlerDef(this, "api.Datasets", "removeTag", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/removeTag""")
    )
  
    /**
     * POST on the license segment, with the id as the only route argument.
     */
    def updateLicense(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateLicense(id), HandlerDef(this, "api.Datasets", "updateLicense", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/license""")
    )
  
    /**
     * name is absent from the path pattern and is read from the query string; unfollow has the
     * same shape.
     */
    def follow(id:UUID, name:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).follow(id, name), HandlerDef(this, "api.Datasets", "follow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/follow""")
    )
  
    /**
     * ds_id and file_id are bound from the two placeholders in order, matching the order of the
     * Seq of classes.
     */
    def attachExistingFile(ds_id:UUID, file_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).attachExistingFile(ds_id, file_id), HandlerDef(this, "api.Datasets", "attachExistingFile", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$ds_id<[^/]+>/files/$file_id<[^/]+>""")
    )
  
    /**
     * ignoreNotFound is a third path segment kept as a String, so .../filesRemove/A/B/true hands
     * "true" to the action unconverted.
     */
    def detachFile(ds_id:UUID, file_id:UUID, ignoreNotFound:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).detachFile(ds_id, file_id, ignoreNotFound), HandlerDef(this, "api.Datasets", "detachFile", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/datasets/$ds_id<[^/]+>/filesRemove/$file_id<[^/]+>/$ignoreNotFound<[^/]+>""")
    )
  
    /**
     * Shares metadata.jsonld with addMetadataJsonLD: GET reaches this handler and POST the other.
     */
    def getMetadataJsonLD(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getMetadataJsonLD(id), HandlerDef(this, "api.Datasets", "getMetadataJsonLD", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata.jsonld""")
    )
  
    /**
     * Mirror of follow on the unfollow segment, with name again taken from the query string.
     */
    def unfollow(id:UUID, name:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).unfollow(id, name), HandlerDef(this, "api.Datasets", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/unfollow""")
    )
  
    /**
     * No route arguments; whatever the action attaches is not named in the path.
     */
    def attachMultipleFiles(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).attachMultipleFiles(), HandlerDef(this, "api.Datasets", "attachMultipleFiles", Seq(), "POST", """""", Routes.prefix + """api/datasets/attachmultiple""")
    )
  
    /**
     * Sits at api/dumpDatasetGroupings, outside api/datasets, and runs on POST with no arguments;
     * dumpDatasetsMetadata follows the same form.
     */
    def dumpDatasetGroupings(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).dumpDatasetGroupings(), HandlerDef(this, "api.Datasets", "dumpDatasetGroupings", Seq(), "POST", """""", Routes.prefix + """api/dumpDatasetGroupings""")
    )
  
    /**
     * GET on a single dataset id, ending in the literal isBeingProcessed.
     */
    def isBeingProcessed(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).isBeingProcessed(id), HandlerDef(this, "api.Datasets", "isBeingProcessed", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/isBeingProcessed""")
    )
  
    /**
     * Routed under api/collections although it belongs to the Datasets controller; the coll_id
     * segment is its only argument.
     */
    def listInCollection(coll_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listInCollection(coll_id), HandlerDef(this, "api.Datasets", "listInCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/datasets""")
    )
  
    /**
     * The tail tags/remove is two literal segments after the id, so it cannot collide with addTags
     * and getTags on .../tags.
     */
    def removeTags(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeTags(id), HandlerDef(this, "api.Datasets", "removeTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags/remove""")
    )
  
    /**
     * POST to .../metadata; the JSON-LD variant is the separate metadata.jsonld path.
     */
    def addMetadata(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addMetadata(id), HandlerDef(this, "api.Datasets", "addMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata""")
    )
  
    /**
     * The literal tail tags/remove_all is distinct from tags/remove.
     */
    def removeAllTags(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeAllTags(id), HandlerDef(this, "api.Datasets", "removeAllTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags/remove_all""")
    )
  
    /**
     * The paths api/datasets/canEdit, searchmetadata, createempty, attachmultiple and
     * searchusermetadata all have one segment after api/datasets, so they also fit this $id<[^/]+>
     * pattern. Of those, only canEdit shares the GET verb; the rest are POST.
     */
    def get(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).get(id), HandlerDef(this, "api.Datasets", "get", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>""")
    )
  
    /**
     * Same path as list: POST selects this handler and GET selects list.
     */
    def createDataset(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).createDataset(), HandlerDef(this, "api.Datasets", "createDataset", Seq(), "POST", """""", Routes.prefix + """api/datasets""")
    )
  
    /**
     * The id is the only route argument; the notes content is not carried in the path.
     */
    def setNotesHTML(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).setNotesHTML(id), HandlerDef(this, "api.Datasets", "setNotesHTML", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/setNotesHTML""")
    )
  
    /**
     * title, date and limit come from the query string. As noted at get, the canEdit segment also
     * fits get's id pattern under GET.
     */
    def listCanEdit(title:Option[String], date:Option[String], limit:Int): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listCanEdit(title, date, limit), HandlerDef(this, "api.Datasets", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/datasets/canEdit""")
    )
  
    /**
     * A parameterless POST like searchDatasetsGeneralMetadata, at searchusermetadata.
     */
    def searchDatasetsUserMetadata(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).searchDatasetsUserMetadata(), HandlerDef(this, "api.Datasets", "searchDatasetsUserMetadata", Seq(), "POST", """""", Routes.prefix + """api/datasets/searchusermetadata""")
    )
  
    /**
     * Shares .../tags with getTags: POST lands here and GET in getTags.
     */
    def addTags(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addTags(id), HandlerDef(this, "api.Datasets", "addTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags""")
    )
  
    /**
     * POST to .../usermetadata; reading goes through getUserMetadataJSON at usermetadatajson.
     */
    def addUserMetadata(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addUserMetadata(id), HandlerDef(this, "api.Datasets", "addUserMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/usermetadata""")
    )
  
    /**
     * A parameterless POST at createempty, separate from createDataset at the bare api/datasets
     * path.
     */
    def createEmptyDataset(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).createEmptyDataset(), HandlerDef(this, "api.Datasets", "createEmptyDataset", Seq(), "POST", """""", Routes.prefix + """api/datasets/createempty""")
    )
  
    /**
     * GET counterpart of addTags on the same .../tags path.
     */
    def getTags(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getTags(id), HandlerDef(this, "api.Datasets", "getTags", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags""")
    )
  
    /**
     * One of two PUT routes for datasets; the other is updateDescription on .../description.
     */
    def updateName(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateName(id), HandlerDef(this, "api.Datasets", "updateName", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/title""")
    )
  
    /**
     * POST with only the id bound from the path.
     */
    def comment(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).comment(id), HandlerDef(this, "api.Datasets", "comment", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/comment""")
    )
  
    /**
     * compression is an Int read from the query string. For
     * api/datasets/abc/download?compression=5, the action gets id from "abc" and compression 5.
     */
    def download(id:UUID, compression:Int): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).download(id, compression), HandlerDef(this, "api.Datasets", "download", Seq(classOf[UUID], classOf[Int]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/download""")
    )
  
    /**
     * GET on the literal listFiles after one id segment.
     */
    def datasetFilesList(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).datasetFilesList(id), HandlerDef(this, "api.Datasets", "datasetFilesList", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/listFiles""")
    )
  
    /**
     * POST counterpart of getMetadataJsonLD on the shared metadata.jsonld path.
     */
    def addMetadataJsonLD(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addMetadataJsonLD(id), HandlerDef(this, "api.Datasets", "addMetadataJsonLD", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata.jsonld""")
    )
  
    /**
     * The comment string holds the routes-file section banner; each Option[String] class erases to
     * plain Option in the parameter list.
     */
    def list(title:Option[String], date:Option[String], limit:Int): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).list(title, date, limit), HandlerDef(this, "api.Datasets", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 DATASETS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/datasets""")
    )
  
    /**
     * GET on xmlmetadatajson; the xml, technical and user JSON reads differ only by their literal
     * tail.
     */
    def getXMLMetadataJSON(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getXMLMetadataJSON(id), HandlerDef(this, "api.Datasets", "getXMLMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/xmlmetadatajson""")
    )
  
    /**
     * PUT, as with updateName.
     */
    def updateDescription(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateDescription(id), HandlerDef(this, "api.Datasets", "updateDescription", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/description""")
    )
  
    /**
     * POST on editing, separate from the PUT routes for name and description.
     */
    def updateInformation(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateInformation(id), HandlerDef(this, "api.Datasets", "updateInformation", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/editing""")
    )
  
    /**
     * POST on .../remove, separate from detachAndDeleteDataset on .../detachdelete.
     */
    def deleteDataset(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).deleteDataset(id), HandlerDef(this, "api.Datasets", "deleteDataset", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/remove""")
    )
  
    /**
     * GET on technicalmetadatajson, another of the literal-tail JSON reads.
     */
    def getTechnicalMetadataJSON(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getTechnicalMetadataJSON(id), HandlerDef(this, "api.Datasets", "getTechnicalMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/technicalmetadatajson""")
    )
  
    /**
     * POST at api/dumpDatasetsMd, outside api/datasets, with no arguments.
     */
    def dumpDatasetsMetadata(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).dumpDatasetsMetadata(), HandlerDef(this, "api.Datasets", "dumpDatasetsMetadata", Seq(), "POST", """""", Routes.prefix + """api/dumpDatasetsMd""")
    )
  
    /**
     * The literal listOutsideCollection segment comes before coll_id, giving a two-segment tail
     * that get's single-segment pattern cannot match.
     */
    def listOutsideCollection(coll_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listOutsideCollection(coll_id), HandlerDef(this, "api.Datasets", "listOutsideCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/listOutsideCollection/$coll_id<[^/]+>""")
    )
  
    /**
     * GET on usermetadatajson, paired with addUserMetadata, which writes on usermetadata.
     */
    def getUserMetadataJSON(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getUserMetadataJSON(id), HandlerDef(this, "api.Datasets", "getUserMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/usermetadatajson""")
    )
  
  }

}
