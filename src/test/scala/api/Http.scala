package api

import java.util.Base64
import play.api.{ Application, Configuration, Play }
import play.api.libs.json._
import play.api.mvc.{ RequestHeader, Result }
import play.core.server.NettyServer

/** Requests through api.ref.Routes as the server makes them, signed in as ann@example.org unless user says otherwise. */
object Http {
  Play.start(new Application(Configuration.load()))

  def call(method: String, uri: String, body: Array[Byte] = Array(), user: String = "ann@example.org", contentType: String = "application/json"): Result = {
    val (path, query) = uri.span(_ != '?')
    val auth = Some(user).filter(_.nonEmpty).map(u => "authorization" -> ("Basic " + Base64.getEncoder.encodeToString((u + ":x").getBytes)))
    NettyServer.serve(ref.Routes, new RequestHeader(method, path, NettyServer.query(query.drop(1)), Map("content-type" -> contentType, "host" -> "localhost:9000") ++ auth, body))
  }

  def get(uri: String, user: String = "ann@example.org") = call("GET", uri, user = user)
  def post(uri: String, json: JsValue = Json.obj(), user: String = "ann@example.org") = call("POST", uri, Json.stringify(json).getBytes, user)
  def put(uri: String, json: JsValue) = call("PUT", uri, Json.stringify(json).getBytes)

  def json(result: Result) = Json.parse(result.body)
  def text(result: Result) = new String(result.body, "UTF-8")
  def ids(result: Result) = json(result).as[List[JsObject]].map(o => (o \ "id").as[String])

  /** Posts {name, description} to path and answers the new id; a pause keeps the created times apart. */
  def create(path: String, name: String, user: String = "ann@example.org") = {
    Thread.sleep(2)
    (json(post(path, Json.obj("name" -> name, "description" -> ("About " + name)), user)) \ "id").as[String]
  }

  /** Uploads the named files to the dataset as a multipart form; answers the new file ids. */
  def upload(dataset: String, files: (String, String, String)*) = {
    val parts = ("Content-Disposition: form-data; name=\"datasetid\"\r\n\r\n" + dataset) +: files.map { case (name, contentType, content) =>
      "Content-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\nContent-Type: " + contentType + "\r\n\r\n" + content
    }
    val body = parts.map("--XyZ\r\n" + _ + "\r\n").mkString + "--XyZ--\r\n"
    json(call("POST", "/api/datasets/attachmultiple", body.getBytes("UTF-8"), contentType = "multipart/form-data; boundary=XyZ")).as[List[String]]
  }
}
