// Stand-in for the full program's sign-in service: the signed-in user is the email given with HTTP
// Basic auth (curl -u ann@example.org:x); the password is not checked.
package auth

import java.util.Base64
import models.User
import play.api.mvc.RequestHeader
import scala.util.Try

object SignIn {
  def user(request: RequestHeader): Option[User] =
    request.headers.get("authorization").filter(_.startsWith("Basic "))
      .flatMap(h => Try(new String(Base64.getDecoder.decode(h.drop(6).trim), "UTF-8")).toOption)
      .map(_.takeWhile(_ != ':')).filter(_.nonEmpty).map(User)
}
