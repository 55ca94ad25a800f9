// Stand-in for Play 2.2's controllers.Assets: serves files from the classpath (the webjars).
package controllers

import play.api.mvc.{ Action, Controller }

object Assets extends Controller {
  private val types = Map("css" -> "text/css", "js" -> "application/javascript")

  def at(path: String, file: String) = Action { request =>
    Option(Thread.currentThread.getContextClassLoader.getResourceAsStream(path + "/" + file))
      .fold(NotFound(file))(in => Ok(try in.readAllBytes() finally in.close()).as(types.getOrElse(file.split('.').last, "application/octet-stream")))
  }
}
