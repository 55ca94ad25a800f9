package api

import play.api.mvc.Call

/** The reverse route that the sensors admin page posts to. */
object routes {
  object Admin {
    def sensorsConfig() = Call("POST", ref.Routes.prefix + "api/sensors/config")
  }
}
