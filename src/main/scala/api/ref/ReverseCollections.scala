/*
 * Builds handler references for the collection API routes, one per api.Collections action. Each
 * method gets the controller from the running application's global settings, or from DefaultGlobal
 * when none is started, then calls the action and pairs the result with a HandlerDef. The
 * HandlerDef lists the action's parameter classes in argument order. In its path, a segment
 * written $name<[^/]+> matches one non-empty segment without a slash. Arguments not named in the
 * path are read by the router from the query string.
 */
package api.ref {

  import models.UUID
  import play.core.Router.HandlerDef

  // Handler references for the api.Collections routes
  class ReverseCollections {

    /**
     * Shares the path api/collections with list; only the POST verb tells the two apart.
     */
    def createCollection(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).createCollection(), HandlerDef(this, "api.Collections", "createCollection", Seq(), "POST", """""", Routes.prefix + """api/collections""")
    )
  
    /**
     * recursive is absent from the path pattern, so only coll_id comes from the URL. For
     * api/collections/abc/reindex, coll_id is bound from "abc". classOf[Boolean] records the
     * primitive boolean type.
     */
    def reindex(coll_id:UUID, recursive:Boolean): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).reindex(coll_id, recursive), HandlerDef(this, "api.Collections", "reindex", Seq(classOf[UUID], classOf[Boolean]), "POST", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/reindex""")
    )
  
    /**
     * name is not in the path pattern, so it comes from the query string; unfollow has the same
     * argument shape on a sibling path.
     */
    def follow(id:UUID, name:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).follow(id, name), HandlerDef(this, "api.Collections", "follow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/collections/$id<[^/]+>/follow""")
    )
  
    def unfollow(id:UUID, name:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).unfollow(id, name), HandlerDef(this, "api.Collections", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/collections/$id<[^/]+>/unfollow""")
    )
  
    /**
     * Registered as PUT, unlike most routes here; updateCollectionDescription uses the same form
     * on the description segment.
     */
    def updateCollectionName(coll_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionName(coll_id), HandlerDef(this, "api.Collections", "updateCollectionName", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/title""")
    )
  
    def updateCollectionDescription(coll_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionDescription(coll_id), HandlerDef(this, "api.Collections", "updateCollectionDescription", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/description""")
    )
  
    /**
     * ignoreNotFound is a third path segment kept as a String, so .../datasetsRemove/X/Y/true
     * passes "true" to the action unconverted. The comment string holds the routes-file
     * deprecation note, while the verb stays POST.
     */
    def removeDataset(coll_id:UUID, ds_id:UUID, ignoreNotFound:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeDataset(coll_id, ds_id, ignoreNotFound), HandlerDef(this, "api.Collections", "removeDataset", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """ deprecrated use DELETE""", Routes.prefix + """api/collections/$coll_id<[^/]+>/datasetsRemove/$ds_id<[^/]+>/$ignoreNotFound<[^/]+>""")
    )
  
    /**
     * The argument names c_id and p_id line up with the $c_id and $p_id placeholders, in that
     * order.
     */
    def attachPreview(c_id:UUID, p_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachPreview(c_id, p_id), HandlerDef(this, "api.Collections", "attachPreview", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/collections/$c_id<[^/]+>/previews/$p_id<[^/]+>""")
    )
  
    /**
     * Like removeDataset, registered as POST with a deprecation note in its comment string.
     */
    def removeCollection(coll_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeCollection(coll_id), HandlerDef(this, "api.Collections", "removeCollection", Seq(classOf[UUID]), "POST", """ deprecrated use DELETE""", Routes.prefix + """api/collections/$coll_id<[^/]+>/remove""")
    )
  
    /**
     * The literal path api/collections/canEdit also fits getCollection's $coll_id<[^/]+> pattern
     * under GET, so one request shape is described by both handlers.
     */
    def listCanEdit(title:Option[String], date:Option[String], limit:Int): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).listCanEdit(title, date, limit), HandlerDef(this, "api.Collections", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/collections/canEdit""")
    )
  
    /**
     * Single-segment GET on a collection id; see listCanEdit for the literal segment that shares
     * this shape.
     */
    def getCollection(coll_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getCollection(coll_id), HandlerDef(this, "api.Collections", "getCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>""")
    )
  
    /**
     * Both ids are path segments, in the same order as the action's arguments and the Seq of
     * classes.
     */
    def attachDataset(coll_id:UUID, ds_id:UUID): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachDataset(coll_id, ds_id), HandlerDef(this, "api.Collections", "attachDataset", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/datasets/$ds_id<[^/]+>""")
    )
  
    /**
     * Each classOf[Option[String]] erases to the plain Option class, so the parameter list does
     * not record the element type; the comment string keeps the routes-file section banner.
     */
    def list(title:Option[String], date:Option[String], limit:Int): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).list(title, date, limit), HandlerDef(this, "api.Collections", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 COLLECTIONS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/collections""")
    )
  
  }

}
