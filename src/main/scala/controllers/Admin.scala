/*
 * Renders the sensors admin page with the two configured titles and the signed-in user, if any.
 */
package controllers

import play.api.mvc._
import services.AppConfiguration

object Admin extends Controller {

  def sensors = Action { implicit request =>
    Ok(views.html.sensors.admin(AppConfiguration.getSensorsTitle, AppConfiguration.getSensorTitle)(auth.SignIn.user(request)))
  }
}
