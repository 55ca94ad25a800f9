// Stand-in for Play 2.2's production server: keeps its start class name, builds the Application
// from conf/, loads the router named by application.router and serves it on http.port with the
// JDK's HTTP server.
package play.core.server

import com.sun.net.httpserver.{ HttpExchange, HttpHandler, HttpServer }
import java.net.{ InetSocketAddress, URLDecoder }
import play.api.{ Application, Configuration, Play }
import play.api.mvc.{ Action, RequestHeader, Result, Results }
import play.core.Router
import scala.collection.JavaConverters._

object NettyServer {

  /** Runs the action that the router gives for the request; 404 when no route matches. */
  def serve(router: Router.Routes, request: RequestHeader): Result = router.routes.lift(request) match {
    case Some(action: Action[_]) => action.run(request)
    case _ => Results.NotFound("No route for " + request.method + " " + request.path)
  }

  def query(raw: String): Map[String, Seq[String]] = Option(raw).toSeq.flatMap(_.split("&")).filter(_.nonEmpty)
    .map(_.split("=", 2).map(URLDecoder.decode(_, "UTF-8"))).groupBy(_(0)).mapValues(_.map(_.lift(1).getOrElse("")))

  def main(args: Array[String]): Unit = {
    val app = new Application(Configuration.load())
    Play.start(app)
    val router = Class.forName(app.configuration.getString("application.router").getOrElse("Routes") + "$", true, Thread.currentThread.getContextClassLoader)
      .getField("MODULE$").get(null).asInstanceOf[Router.Routes]
    val port = app.configuration.getInt("http.port").getOrElse(9000)
    val server = HttpServer.create(new InetSocketAddress(port), 0)
    server.createContext("/", new HttpHandler { def handle(exchange: HttpExchange): Unit = {
      val headers = exchange.getRequestHeaders.asScala.map { case (k, v) => k.toLowerCase -> v.get(0) }.toMap
      val request = new RequestHeader(exchange.getRequestMethod, exchange.getRequestURI.getPath, query(exchange.getRequestURI.getRawQuery), headers, exchange.getRequestBody.readAllBytes())
      val result = try serve(router, request) catch { case e: Exception => e.printStackTrace(); Results.InternalServerError(String.valueOf(e)) }
      (result.headers + ("Content-Type" -> result.contentType)).foreach { case (k, v) => exchange.getResponseHeaders.set(k, v) }
      exchange.sendResponseHeaders(result.status, if (result.body.isEmpty) -1 else result.body.length)
      exchange.getResponseBody.write(result.body)
      exchange.close()
    }})
    server.start()
    println("Listening for HTTP on port " + port)
  }
}
