/*
 * Renders the administration page for editing the plural and singular sensor titles, wrapped in
 * the shared main layout. apply assembles the HTML from raw fragments and displayed values. The
 * two title inputs appear only when a PostgresPlugin is loaded in the running application, but the
 * Submit button and its script are always emitted. The script trims both inputs, posts them as
 * JSON to the Admin sensorsConfig route, and shows a notification on success or failure. render
 * and f are alternative entry points that delegate to apply.
 */
package views.html.sensors

import play.templates.{ BaseScalaTemplate, Format }
import play.api.templates.{ HtmlFormat, Template3 }
import models.User
import services.{ PostgresPlugin, AppConfiguration }
import play.api.Play.current
import api.routes
import views.html.main

object admin extends BaseScalaTemplate[HtmlFormat.Appendable, Format[HtmlFormat.Appendable]](HtmlFormat) with Template3[String, String, Option[User], HtmlFormat.Appendable] {

  /**
   * sensors and sensor prefill the value attributes of the two inputs; user is implicit, so
   * callers with an Option[User] in implicit scope need not pass it.
   */
  def apply(sensors: String, sensor: String)(implicit user: Option[User]): HtmlFormat.Appendable = {

    // Page title for the layout: the configured title plus " Administration", so "Sensors" becomes
    // "Sensors Administration".
    def title = AppConfiguration.getSensorsTitle + " Administration"

    _display_(Seq[Any](
      format.raw("\n\n"),
      format.raw("\n\n"),
      _display_(Seq[Any](main(title, _display_(Seq[Any](
        format.raw("\n    <div class=\"page-header\">\n        <h1>"),
        _display_(Seq[Any](AppConfiguration.getSensorsTitle)),
        format.raw(" Administration</h1>\n    </div>\n\n    <div class=\"row\">\n        <div class=\"col-md-2\">\n            <form role=\"form-horizontal\">\n                <div class=\"form-group\">\n                    "),
        // The title fields are only rendered when the Postgres plugin is loaded
        _display_(Seq[Any](current.plugin[PostgresPlugin] match {
          // Only this branch emits the inputs and their hidden error spans; the spans start with
          // display:none and nothing shown here reveals them.
          case Some(plugin) => {
            // The titles pass through _display_, so HtmlFormat escapes them before they go into
            // the quoted value attributes.
            _display_(Seq[Any](
              format.raw("\n                            <label for=\"sensorsTitle\">Plural Title</label>\n                            <input class=\"form-control\" id=\"sensorsTitle\" name=\"sensorsTitle\" type=\"text\" value=\""),
              _display_(Seq[Any](sensors)),
              format.raw("\" />\n                            <span id=\"sensorsTitle_error\" style=\"display:none;\">Plural Title must have a value.</span>\n\n                            <label for=\"sensorTitle\">Singular Title</label>\n                            <input class=\"form-control\" id=\"sensorTitle\" name=\"sensorTitle\" type=\"text\" value=\""),
              _display_(Seq[Any](sensor)),
              format.raw("\" />\n                            <span id=\"sensorTitle_error\" style=\"display:none;\">Singular Title must have a value.</span>\n                            <br /><br />\n                        ")))
          }
          // Without the plugin this branch yields Unit and renders nothing, yet the button still
          // posts; with no inputs, val() is undefined and the script sends two empty strings.
          case None => {}
        })),
        format.raw("\n\n                    <button class=\"btn btn-primary\" onclick=\"return updateSensorConfig();\"><span class=\"glyphicon glyphicon-saved\"></span> Submit</button>\n                </div>\n            </form>\n        </div>\n    </div>\n    <script language=\"javascript\">\n    function updateSensorConfig()"),
        format.raw("{"),
        format.raw("\n        var sensorsTitle = $(\"#sensorsTitle\").val() ? $(\"#sensorsTitle\").val().trim() : \"\";\n        var sensorTitle = $(\"#sensorTitle\").val() ? $(\"#sensorTitle\").val().trim() : \"\";\n\n        var request = $.ajax("),
        format.raw("{"),
        format.raw("\n            url:  \""),
        _display_(Seq[Any](routes.Admin.sensorsConfig())),
        format.raw("\",\n            data: JSON.stringify("),
        format.raw("{"),
        format.raw(" sensors: sensorsTitle, sensor: sensorTitle "),
        format.raw("}"),
        format.raw("),\n            type: \"POST\",\n            contentType: \"application/json\"\n        "),
        format.raw("}"),
        format.raw(");\n        request.done(function (response, textStatus, jqXHR)"),
        format.raw("{"),
        format.raw("\n            console.log(\"Response: \" + response);\n            notify(\"Preferences successfully updated. Please refresh page.\", \"success\", 5000);\n        "),
        format.raw("}"),
        format.raw(");\n        request.fail(function (jqXHR, textStatus, errorThrown)"),
        format.raw("{"),
        format.raw("\n            console.error(\"The following error occurred: \" + textStatus, errorThrown);\n            notify(\"The application preferences was not updated due to : \" + errorThrown, \"error\");\n        "),
        format.raw("}"),
        format.raw(");\n        return false;\n    "),
        format.raw("}"),
        format.raw("\n    </script>\n")
      ))))),
      format.raw("\n")
    ))
  }

  /**
   * Takes the user as an ordinary third argument for callers without an implicit one in scope.
   */
  def render(sensors: String, sensor: String, user: Option[User]): HtmlFormat.Appendable = apply(sensors, sensor)(user)

  /**
   * Curried form of apply: the two titles first, then the user.
   */
  def f: (String, String) => Option[User] => HtmlFormat.Appendable = (sensors, sensor) => (user) => apply(sensors, sensor)(user)

  /**
   * Returns this template object itself.
   */
  def ref: this.type = this
}
