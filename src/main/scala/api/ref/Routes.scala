/*
 * Sends requests to the API actions without a routes file. Each entry of calls builds a
 * reverse-route handler from parsed arguments; table runs every call once with Probe to read its
 * verb and path pattern and turns that path into a regex. routes takes the first entry whose
 * method and regex fit the request, binds path parameters and the first value of each query
 * parameter through Args, and answers 400 instead of throwing when a parameter is missing or will
 * not parse.
 */
package api.ref

import models.UUID
import play.api.mvc._
import play.core.Router
import play.core.Router.HandlerDef
import scala.util.matching.Regex

/**
 * The router: each route is a call of a ref method, whose HandlerDef gives its verb and path.
 * Routes are tried in order, so the literal canEdit, getRDFURLsForDataset, rdfUserMetadata and
 * listOutsideCollection routes stand before the $id routes that their paths also fit.
 */
object Routes extends Router.Routes {

  /**
   * Every route path starts with this prefix, and the reverse route in api.routes builds its URL
   * from it too.
   */
  def prefix = "/"

  /** Path and query parameters; a missing or unparsable one throws IllegalArgumentException, answered with 400. */
  private class Args(values: Map[String, String]) {
    def apply(name: String): String = values.getOrElse(name, throw new IllegalArgumentException("Missing parameter: " + name))
    def id(name: String) = UUID(apply(name))
    def opt(name: String) = values.get(name)
    def int(name: String, default: Int) = opt(name).fold(default)(_.toInt)
    def bool(name: String, default: Boolean) = opt(name).fold(default)(_.toBoolean)
  }

  /** Binds every parameter, so that a route's HandlerDef can be read without a request. */
  private object Probe extends Args(Map()) {
    /**
     * Every name yields an empty string, and opt yields None so int and bool fall back to their
     * defaults; an id becomes UUID(""), which UUID accepts because it only wraps the string.
     */
    override def apply(name: String) = ""
  }

  private val A = new ReverseAdmin
  private val D = new ReverseDatasets
  private val C = new ReverseCollections
  private val S = new ReverseSpaces

  /**
   * Order decides the match, since the first fitting entry wins. When absent, limit defaults to
   * 12, compression to -1 and recursive to true.
   */
  private val calls: Seq[Args => HandlerRef[_]] = Seq(
    _ => A.deleteAllData(), _ => A.submitAppearance(), _ => A.removeAdmin(), _ => A.sensorsConfig(),
    _ => new HandlerRef(controllers.Admin.sensors, HandlerDef(this, "controllers.Admin", "sensors", Seq(), "GET", "", prefix + "admin/sensors")),
    a => new HandlerRef(controllers.Assets.at("META-INF/resources/webjars", a("file")),
      HandlerDef(this, "controllers.Assets", "at", Seq(classOf[String], classOf[String]), "GET", "", prefix + "webjars/$file<.+>")),
    a => D.list(a.opt("title"), a.opt("date"), a.int("limit", 12)),
    a => D.listCanEdit(a.opt("title"), a.opt("date"), a.int("limit", 12)),
    _ => D.createDataset(), _ => D.createEmptyDataset(), _ => D.attachMultipleFiles(),
    _ => D.searchDatasetsGeneralMetadata(), _ => D.searchDatasetsUserMetadata(),
    _ => D.dumpDatasetsMetadata(), _ => D.dumpDatasetGroupings(),
    a => D.getRDFURLsForDataset(a.id("id")), a => D.getRDFUserMetadata(a.id("id"), a("mappingNum")),
    a => D.listOutsideCollection(a.id("coll_id")), a => D.listInCollection(a.id("coll_id")),
    a => D.get(a.id("id")), a => D.updateName(a.id("id")), a => D.updateDescription(a.id("id")),
    a => D.updateInformation(a.id("id")), a => D.updateLicense(a.id("id")), a => D.setNotesHTML(a.id("id")),
    a => D.deleteDataset(a.id("id")), a => D.detachAndDeleteDataset(a.id("id")),
    a => D.addTags(a.id("id")), a => D.getTags(a.id("id")), a => D.removeTags(a.id("id")),
    a => D.removeTag(a.id("id")), a => D.removeAllTags(a.id("id")), a => D.comment(a.id("id")),
    a => D.follow(a.id("id"), a("name")), a => D.unfollow(a.id("id"), a("name")),
    a => D.attachExistingFile(a.id("ds_id"), a.id("file_id")), a => D.detachFile(a.id("ds_id"), a.id("file_id"), a("ignoreNotFound")),
    a => D.datasetFilesList(a.id("id")), a => D.download(a.id("id"), a.int("compression", -1)),
    a => D.isBeingProcessed(a.id("id")), a => D.getPreviews(a.id("id")),
    a => D.addMetadata(a.id("id")), a => D.getTechnicalMetadataJSON(a.id("id")),
    a => D.addUserMetadata(a.id("id")), a => D.getUserMetadataJSON(a.id("id")),
    a => D.addMetadataJsonLD(a.id("id")), a => D.getMetadataJsonLD(a.id("id")), a => D.getXMLMetadataJSON(a.id("id")),
    a => D.reindex(a.id("id"), a.bool("recursive", true)),
    a => C.list(a.opt("title"), a.opt("date"), a.int("limit", 12)),
    a => C.listCanEdit(a.opt("title"), a.opt("date"), a.int("limit", 12)),
    _ => C.createCollection(), a => C.getCollection(a.id("coll_id")), a => C.removeCollection(a.id("coll_id")),
    a => C.updateCollectionName(a.id("coll_id")), a => C.updateCollectionDescription(a.id("coll_id")),
    a => C.attachDataset(a.id("coll_id"), a.id("ds_id")), a => C.removeDataset(a.id("coll_id"), a.id("ds_id"), a("ignoreNotFound")),
    a => C.attachPreview(a.id("c_id"), a.id("p_id")), a => C.reindex(a.id("coll_id"), a.bool("recursive", true)),
    a => C.follow(a.id("id"), a("name")), a => C.unfollow(a.id("id"), a("name")),
    a => S.list(a.opt("title"), a.opt("date"), a.int("limit", 12)),
    a => S.listCanEdit(a.opt("title"), a.opt("date"), a.int("limit", 12)),
    _ => S.createSpace(), a => S.get(a.id("id")), a => S.removeSpace(a.id("id")), a => S.updateSpace(a.id("id")),
    a => S.addDatasetToSpace(a.id("spaceId"), a.id("datasetId")), a => S.removeDataset(a.id("spaceId"), a.id("datasetId")),
    a => S.addCollectionToSpace(a.id("spaceId"), a.id("collectionId")), a => S.removeCollection(a.id("spaceId"), a.id("collectionId")),
    a => S.updateUsers(a.id("id")), a => S.removeUser(a.id("id"), a("removeUser")),
    a => S.follow(a.id("id"), a("name")), a => S.unfollow(a.id("id"), a("name")))

  /**
   * Matches a path parameter written as $name<pattern>: in $file<.+> the name is file and the
   * pattern is .+.
   */
  private val Param = """\$(\w+)<([^>]+)>""".r

  /** Each route's verb, path regex and parameter names, read from its HandlerDef. */
  private val table = calls.map { call =>
    val definition = call(Probe).handlerDef
    // Literal text is quoted between \Q and \E, and each parameter becomes a capture group of its
    // pattern, so /webjars/$file<.+> becomes \Q/webjars/\E(.+)\Q\E. quoteReplacement keeps those
    // backslashes literal inside replaceAllIn.
    val regex = ("\\Q" + Param.replaceAllIn(definition.path, m => Regex.quoteReplacement("\\E(" + m.group(2) + ")\\Q")) + "\\E").r
    (definition.verb, regex, Param.findAllMatchIn(definition.path).map(_.group(1)).toList, call)
  }

  def routes: PartialFunction[RequestHeader, Handler] = Function.unlift { request: RequestHeader =>
    table.view.flatMap { case (verb, regex, names, call) =>
      // The regex has to match the whole path. Path values are added after the query values, so a
      // path value wins over a query parameter of the same name. The view makes the search lazy,
      // so bind runs only for the first match.
      regex.unapplySeq(request.path).filter(_ => verb == request.method).map(values => bind(call, request.queryString.mapValues(_.head) ++ names.zip(values)))
    }.headOption
  }

  private def bind(call: Args => HandlerRef[_], values: Map[String, String]): Handler =
    // NumberFormatException from int and the error from bool are both IllegalArgumentExceptions,
    // so a malformed number or flag answers 400 with its message, just as a missing parameter
    // does.
    try call(new Args(values)).handler.asInstanceOf[Handler]
    catch { case e: IllegalArgumentException => Action(_ => Results.BadRequest(e.getMessage)) }
}
