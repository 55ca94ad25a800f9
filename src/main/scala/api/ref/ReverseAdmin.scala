/*
 * Builds handler references for four parameterless POST routes of the admin API. Each one pairs
 * the matching api.Admin action with a HandlerDef giving the controller, method, verb, routes
 * comment and prefixed path. The action is reached through api.Admin directly, with no
 * getControllerInstance lookup.
 */
package api.ref {

  import play.core.Router.HandlerDef

  // Handler references for the api.Admin routes
  class ReverseAdmin {

    /**
     * The comment string carries the section banner from the routes file and only describes the
     * route.
     */
    def deleteAllData(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      api.Admin.deleteAllData(), HandlerDef(this, "api.Admin", "deleteAllData", Seq(), "POST", """ ----------------------------------------------------------------------
 DANGEROUS ENDPOINTS
 ----------------------------------------------------------------------""", Routes.prefix + """api/delete-data""")
    )
  
    def submitAppearance(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      api.Admin.submitAppearance(), HandlerDef(this, "api.Admin", "submitAppearance", Seq(), "POST", """""", Routes.prefix + """api/changeAppearance""")
    )
  
    def removeAdmin(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      api.Admin.removeAdmin(), HandlerDef(this, "api.Admin", "removeAdmin", Seq(), "POST", """""", Routes.prefix + """api/remove-admin""")
    )
  
    def sensorsConfig(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      api.Admin.sensorsConfig(), HandlerDef(this, "api.Admin", "sensorsConfig", Seq(), "POST", """""", Routes.prefix + """api/sensors/config""")
    )
  
  }

}
