// Stand-in for Play 2.2's template packages: aliases onto twirl-api, which holds the same classes.
package play {

  package object templates {
    type BaseScalaTemplate[T <: play.twirl.api.Appendable[T], F <: play.twirl.api.Format[T]] = play.twirl.api.BaseScalaTemplate[T, F]
    type Format[T <: play.twirl.api.Appendable[T]] = play.twirl.api.Format[T]
  }

  package api {
    package object templates {
      type Html = play.twirl.api.Html
      val HtmlFormat = play.twirl.api.HtmlFormat
      type Template3[A, B, C, Result] = play.twirl.api.Template3[A, B, C, Result]
    }
  }
}
