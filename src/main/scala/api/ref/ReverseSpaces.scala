/*
 * Builds handler references for the space API routes, one per api.Spaces action. Each method gets
 * the api.Spaces instance from the running application's global settings or from DefaultGlobal. It
 * then calls the action and pairs the result with a HandlerDef naming the controller, method,
 * parameter classes in argument order, verb, routes comment and prefixed path. Datasets and
 * collections each have an add route and a remove route. In all four, spaceId comes first and the
 * member id second, both in the path and in the argument list.
 */
package api.ref {

  import models.UUID
  import play.core.Router.HandlerDef

  // Handler references for the api.Spaces routes
  class ReverseSpaces {

    /**
     * Both ids are path segments, so a request to api/spaces/S/addDatasetToSpace/D binds spaceId
     * from "S" and datasetId from "D".
     */
    def addDatasetToSpace(spaceId:UUID, datasetId:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).addDatasetToSpace(spaceId, datasetId), HandlerDef(this, "api.Spaces", "addDatasetToSpace", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/spaces/$spaceId<[^/]+>/addDatasetToSpace/$datasetId<[^/]+>""")
    )
  
    /**
     * The only DELETE in this class; it shares api/spaces/$id with get, and the verb decides which
     * handler runs.
     */
    def removeSpace(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeSpace(id), HandlerDef(this, "api.Spaces", "removeSpace", Seq(classOf[UUID]), "DELETE", """""", Routes.prefix + """api/spaces/$id<[^/]+>""")
    )
  
    /**
     * Counterpart of addDatasetToSpace on the removeDataset segment, also on POST.
     */
    def removeDataset(spaceId:UUID, datasetId:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeDataset(spaceId, datasetId), HandlerDef(this, "api.Spaces", "removeDataset", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/spaces/$spaceId<[^/]+>/removeDataset/$datasetId<[^/]+>""")
    )
  
    /**
     * name comes from the query string, as it does in unfollow.
     */
    def follow(id:UUID, name:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).follow(id, name), HandlerDef(this, "api.Spaces", "follow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/spaces/$id<[^/]+>/follow""")
    )
  
    /**
     * Same path as list: POST selects this handler and GET selects list.
     */
    def createSpace(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).createSpace(), HandlerDef(this, "api.Spaces", "createSpace", Seq(), "POST", """""", Routes.prefix + """api/spaces""")
    )
  
    /**
     * Mirror of follow on the unfollow segment.
     */
    def unfollow(id:UUID, name:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).unfollow(id, name), HandlerDef(this, "api.Spaces", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/spaces/$id<[^/]+>/unfollow""")
    )
  
    /**
     * Only the space id is bound from the route; whatever users are changed reach the action
     * outside the route arguments.
     */
    def updateUsers(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).updateUsers(id), HandlerDef(this, "api.Spaces", "updateUsers", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/spaces/$id<[^/]+>/updateUsers""")
    )
  
    /**
     * This runs on POST. removeUser is not in the path, so the user to drop comes from the query
     * string as a String.
     */
    def removeUser(id:UUID, removeUser:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeUser(id, removeUser), HandlerDef(this, "api.Spaces", "removeUser", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/spaces/$id<[^/]+>/removeUser""")
    )
  
    /**
     * Same two-id shape as addDatasetToSpace, on the addCollectionToSpace segment.
     */
    def addCollectionToSpace(spaceId:UUID, collectionId:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).addCollectionToSpace(spaceId, collectionId), HandlerDef(this, "api.Spaces", "addCollectionToSpace", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/spaces/$spaceId<[^/]+>/addCollectionToSpace/$collectionId<[^/]+>""")
    )
  
    /**
     * The literal path api/spaces/canEdit also fits this $id<[^/]+> pattern under GET, so
     * listCanEdit and get describe the same request shape.
     */
    def get(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).get(id), HandlerDef(this, "api.Spaces", "get", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/spaces/$id<[^/]+>""")
    )
  
    /**
     * title, date and limit are query-string parameters; see get for the shared path shape.
     */
    def listCanEdit(title:Option[String], date:Option[String], limit:Int): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).listCanEdit(title, date, limit), HandlerDef(this, "api.Spaces", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/spaces/canEdit""")
    )
  
    /**
     * POST on .../update, with only the id in the path.
     */
    def updateSpace(id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).updateSpace(id), HandlerDef(this, "api.Spaces", "updateSpace", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/spaces/$id<[^/]+>/update""")
    )
  
    /**
     * The comment string carries the routes-file section banner; Option[String] is recorded as the
     * erased Option class.
     */
    def list(title:Option[String], date:Option[String], limit:Int): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).list(title, date, limit), HandlerDef(this, "api.Spaces", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 SPACES ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/spaces""")
    )
  
    /**
     * Counterpart of addCollectionToSpace on the removeCollection segment, with spaceId and
     * collectionId in the same order.
     */
    def removeCollection(spaceId:UUID, collectionId:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeCollection(spaceId, collectionId), HandlerDef(this, "api.Spaces", "removeCollection", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/spaces/$spaceId<[^/]+>/removeCollection/$collectionId<[^/]+>""")
    )
  
  }

}
