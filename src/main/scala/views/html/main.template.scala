/*
 * Renders the page frame by appending fixed markup and values in order: the title, the configured
 * display name, the signed-in user's email, and the content. Strings passed to _display_ are
 * escaped by HtmlFormat, while content is already Html and is inserted as it is. The markup pieces
 * go through format.raw, so they are emitted unescaped.
 */
package views.html

import play.templates.{ BaseScalaTemplate, Format }
import play.api.templates.{ Html, HtmlFormat, Template3 }
import models.User
import services.AppConfiguration

/**
 * Template3 fixes the three parameters of render, so a caller can render the page without using
 * apply's curried form and its implicit user.
 */
object main extends BaseScalaTemplate[HtmlFormat.Appendable, Format[HtmlFormat.Appendable]](HtmlFormat) with Template3[String, Html, Option[User], HtmlFormat.Appendable] {

  /**
   * The page layout: the header shows the configured display name and the signed-in user's email.
   * notify(message, type, timeout) shows a message above the content; timeout removes it again.
   */
  def apply(title: String, content: Html)(implicit user: Option[User]): HtmlFormat.Appendable = {
    // Pieces are appended in the order listed. notify maps the type "error" to Bootstrap's
    // alert-danger and passes any other type through, so notify(m, "success", 3000) adds an
    // alert-success box. With no signed-in user the email becomes an empty string, so the
    // navbar-right paragraph is still emitted but empty.
    _display_(Seq[Any](
      format.raw("<!DOCTYPE html>\n<html>\n<head>\n    <title>"),
      _display_(Seq[Any](title)),
      format.raw("</title>\n    <link rel=\"stylesheet\" href=\"/webjars/bootstrap/3.4.1/css/bootstrap.min.css\">\n    <script src=\"/webjars/jquery/1.11.1/jquery.min.js\"></script>\n    <script src=\"/webjars/bootstrap/3.4.1/js/bootstrap.min.js\"></script>\n    <script>\n    function notify(message, type, timeout) {\n        var alert = $(\"<div class=\\\"alert\\\"></div>\").addClass(\"alert-\" + (type == \"error\" ? \"danger\" : type)).text(message).appendTo(\"#notifications\");\n        if (timeout) setTimeout(function () { alert.remove(); }, timeout);\n    }\n    </script>\n</head>\n<body>\n<nav class=\"navbar navbar-default\">\n    <div class=\"container\">\n        <span class=\"navbar-brand\">"),
      _display_(Seq[Any](AppConfiguration.getDisplayName)),
      format.raw("</span>\n        <p class=\"navbar-text navbar-right\">"),
      _display_(Seq[Any](user.map(_.email).getOrElse(""))),
      format.raw("</p>\n    </div>\n</nav>\n<div class=\"container\">\n    <div id=\"notifications\"></div>"),
      _display_(Seq[Any](content)),
      format.raw("\n</div>\n</body>\n</html>\n")
    ))
  }

  /**
   * Passes the user explicitly into apply's implicit parameter list.
   */
  def render(title: String, content: Html, user: Option[User]): HtmlFormat.Appendable = apply(title, content)(user)
}
