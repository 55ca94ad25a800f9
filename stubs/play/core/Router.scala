// Stand-in for Play 2.2's play.core.Router: the 7-field HandlerDef that the generated ref classes
// build, and the Routes trait that a router implements.
package play.core

import play.api.mvc.{ Handler, RequestHeader }

object Router {

  case class HandlerDef(ref: AnyRef, controller: String, method: String, parameterTypes: Seq[Class[_]], verb: String, comments: String, path: String)

  trait Routes {
    def prefix: String
    def routes: PartialFunction[RequestHeader, Handler]
  }
}
