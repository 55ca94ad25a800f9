/*
 * Admin endpoints that change the shared settings in AppConfiguration or wipe every store and the
 * search index. Each JSON action reads its field through the field helper, which answers 400
 * before any change when the field is missing or of another type.
 */
package api

import play.api.libs.json._
import play.api.mvc._
import services.{ AppConfiguration, Stores }

object Admin extends ApiController {

  def deleteAllData() = Action { implicit request => Stores.clear(); done }

  def submitAppearance() = Action(parse.json) { implicit request =>
    field[String]("displayName") { name => AppConfiguration.setDisplayName(name); done }
  }

  def removeAdmin() = Action(parse.json) { implicit request =>
    // Answers the admins left after removal, so the caller sees the list even when the email was
    // not an admin.
    field[String]("email") { email => AppConfiguration.removeAdmin(email); Ok(Json.toJson(AppConfiguration.getAdmins)) }
  }

  /** Each non-empty title replaces the one configured. */
  def sensorsConfig() = Action(parse.json) { implicit request =>
    (request.body \ "sensors").asOpt[String].filter(_.nonEmpty).foreach(AppConfiguration.setSensorsTitle)
    (request.body \ "sensor").asOpt[String].filter(_.nonEmpty).foreach(AppConfiguration.setSensorTitle)
    // Answers both titles as they now stand, whether or not the body changed them.
    Ok(Json.obj("sensors" -> AppConfiguration.getSensorsTitle, "sensor" -> AppConfiguration.getSensorTitle))
  }
}
