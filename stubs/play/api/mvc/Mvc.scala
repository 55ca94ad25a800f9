// Stand-in for Play 2.2's play.api.mvc: requests, results, actions and the body parsers that the
// controllers use. JSON is play-json's; multipart bodies are parsed with commons-fileupload.
package play.api.mvc

import java.io.ByteArrayInputStream
import org.apache.commons.fileupload.{ FileUpload, RequestContext }
import org.apache.commons.fileupload.disk.DiskFileItemFactory
import play.api.libs.json.{ JsValue, Json }
import play.core.Router.HandlerDef
import play.twirl.api.Html
import scala.collection.JavaConverters._
import scala.util.Try

trait Handler

class HandlerRef[T](callValue: => T, val handlerDef: HandlerDef) extends Handler {
  def handler: T = callValue
}

case class Call(method: String, url: String) {
  override def toString = url
}

/** Header names are lower case. */
class RequestHeader(val method: String, val path: String, val queryString: Map[String, Seq[String]], val headers: Map[String, String], val rawBody: Array[Byte])

class Request[A](header: RequestHeader, val body: A) extends RequestHeader(header.method, header.path, header.queryString, header.headers, header.rawBody)

class Result(val status: Int, val body: Array[Byte], val contentType: String, val headers: Map[String, String] = Map()) {
  def as(contentType: String) = new Result(status, body, contentType, headers)
  def withHeaders(more: (String, String)*) = new Result(status, body, contentType, headers ++ more)
}

class Status(status: Int) extends Result(status, Array(), "text/plain") {
  def apply(json: JsValue) = new Result(status, Json.stringify(json).getBytes("UTF-8"), "application/json")
  def apply(text: String) = new Result(status, text.getBytes("UTF-8"), "text/plain; charset=utf-8")
  def apply(html: Html) = new Result(status, html.body.getBytes("UTF-8"), "text/html; charset=utf-8")
  def apply(bytes: Array[Byte]) = new Result(status, bytes, "application/octet-stream")
}

trait Results {
  val Ok = new Status(200)
  val BadRequest = new Status(400)
  val Unauthorized = new Status(401)
  val NotFound = new Status(404)
  val InternalServerError = new Status(500)
}

object Results extends Results

case class BodyParser[A](parse: RequestHeader => Either[Result, A])

case class FilePart(key: String, filename: String, contentType: Option[String], ref: Array[Byte])

case class MultipartFormData(dataParts: Map[String, Seq[String]], files: Seq[FilePart])

object BodyParsers {
  object parse {
    val raw = BodyParser(request => Right(request.rawBody))

    /**
     * Parses the raw body whatever the content-type header says, unlike Play's parse.json, which
     * answers 400 when the request is not sent as JSON.
     */
    val json = BodyParser(request => Try(Json.parse(request.rawBody)).toOption.toRight(Results.BadRequest("Invalid Json")))

    val multipartFormData = BodyParser { request =>
      Try {
        val items = new FileUpload(new DiskFileItemFactory).parseParameterMap(new RequestContext {
          def getCharacterEncoding = "UTF-8"
          def getContentType = request.headers.getOrElse("content-type", "")
          def getContentLength = request.rawBody.length
          def getInputStream = new ByteArrayInputStream(request.rawBody)
        }).asScala.values.flatMap(_.asScala).toList
        val (fields, files) = items.partition(_.isFormField)
        MultipartFormData(fields.groupBy(_.getFieldName).mapValues(_.map(_.getString("UTF-8")).toList),
          files.map(f => FilePart(f.getFieldName, f.getName, Option(f.getContentType), f.get)))
      }.toOption.toRight(Results.BadRequest("Invalid multipart form"))
    }
  }
}

trait Action[A] extends Handler {
  def parser: BodyParser[A]
  def apply(request: Request[A]): Result
  def run(request: RequestHeader): Result = parser.parse(request).fold(identity, body => apply(new Request(request, body)))
}

object Action {
  def apply[A](bodyParser: BodyParser[A])(block: Request[A] => Result): Action[A] = new Action[A] {
    def parser = bodyParser
    def apply(request: Request[A]) = block(request)
  }
  /**
   * Without a parser, this stub hands the block the raw bytes, unlike Play, whose default parser
   * is parse.anyContent.
   */
  def apply(block: Request[Array[Byte]] => Result): Action[Array[Byte]] = apply(BodyParsers.parse.raw)(block)
}

trait Controller extends Results {
  val parse = BodyParsers.parse
}
