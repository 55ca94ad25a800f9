/*
 * JUnit tests of the admin endpoints and of routing. Most requests go in-process through Http,
 * which starts the application the first time it is used. One test instead starts the Netty server
 * on a fixed port. All tests share the same running application and its stores. The plugin test
 * restarts Play with a changed system property and restarts it again in finally, so later tests
 * see the normal configuration.
 */
package api

import Http._
import java.net.{ HttpURLConnection, URL }
import org.junit.Assert._
import org.junit.Test
import play.api.{ Application, Configuration, Play }
import play.api.libs.json.Json
import play.core.server.NettyServer

class AdminTest {

  @Test def serverAnswersOverHttp(): Unit = {
    // The port property exists only while NettyServer.main runs. The requests below run after main
    // returns, so main must leave the server listening. Clearing the property in finally keeps
    // other tests from inheriting port 19080.
    System.setProperty("http.port", "19080")
    try NettyServer.main(Array()) finally System.clearProperty("http.port")
    val code = (path: String) => new URL("http://localhost:19080" + path).openConnection.asInstanceOf[HttpURLConnection].getResponseCode
    assertEquals(200, code("/admin/sensors"))
    assertEquals(200, code("/webjars/jquery/1.11.1/jquery.min.js"))
    // An unrouted path answers 404, while the webjar path is served like a routed one.
    assertEquals(404, code("/nothing"))
  }

  @Test def sensorsPageShowsTheTitleFieldsOnlyWithThePlugin(): Unit = {
    // Checked under the default configuration first. Setting postgresplugin to disabled and
    // restarting Play then hides the sensorsTitle fields, but the update script stays in the page.
    assertTrue(text(get("/admin/sensors")).contains("id=\"sensorsTitle\""))
    System.setProperty("postgresplugin", "disabled")
    try {
      Play.start(new Application(Configuration.load()))
      val page = text(get("/admin/sensors"))
      assertFalse(page.contains("id=\"sensorsTitle\""))
      assertTrue(page.contains("return updateSensorConfig();"))
    } finally {
      // Clearing the property before restarting matters: Configuration.load invalidates the config
      // cache, so the restarted application no longer sees the disabled setting.
      System.clearProperty("postgresplugin")
      Play.start(new Application(Configuration.load()))
    }
  }

  @Test def sensorsConfigReplacesOnlyNonEmptyTitles(): Unit = {
    assertEquals(Json.obj("sensors" -> "Stations", "sensor" -> "Station"), json(post("/api/sensors/config", Json.obj("sensors" -> "Stations", "sensor" -> "Station"))))
    // Empty titles get back the titles stored by the first post, so empty values leave the stored
    // ones in place. The page then uses the plural in its heading and the singular as a field
    // value.
    assertEquals(Json.obj("sensors" -> "Stations", "sensor" -> "Station"), json(post("/api/sensors/config", Json.obj("sensors" -> "", "sensor" -> ""))))
    val page = text(get("/admin/sensors"))
    assertTrue(page.contains("<h1>Stations Administration</h1>") && page.contains("value=\"Station\""))
  }

  @Test def appearanceChangesTheDisplayName(): Unit = {
    assertEquals(200, post("/api/changeAppearance", Json.obj("displayName" -> "Lab Data")).status)
    assertTrue(text(get("/admin/sensors")).contains("<span class=\"navbar-brand\">Lab Data</span>"))
    // A body without displayName is rejected with 400, after the earlier change already showed up
    // in the navbar.
    assertEquals(400, post("/api/changeAppearance", Json.obj("name" -> "Lab Data")).status)
  }

  @Test def removeAdminAnswersTheAdminsThatRemain(): Unit = {
    assertEquals(Json.arr("admin@example.org"), json(post("/api/remove-admin", Json.obj("email" -> "nobody@example.org"))))
    assertEquals(Json.arr(), json(post("/api/remove-admin", Json.obj("email" -> "admin@example.org"))))
  }

  @Test def deleteAllDataEmptiesTheStoresAndTheIndex(): Unit = {
    val id = create("/api/datasets/createempty", "Gone")
    post("/api/datasets/" + id + "/usermetadata", Json.obj("k" -> "gone"))
    // A GET to delete-data is not routed and deletes nothing, since the dataset still answers 200
    // afterwards. Only POST empties the stores, after which both the dataset lookup and the
    // metadata search come up empty.
    assertEquals(404, get("/api/delete-data").status)
    assertEquals(200, get("/api/datasets/" + id).status)
    assertEquals(200, post("/api/delete-data").status)
    assertEquals(404, get("/api/datasets/" + id).status)
    assertEquals(Json.arr(), json(post("/api/datasets/searchusermetadata", Json.obj("k" -> "gone"))))
  }

  @Test def routerAnswers400ForBadParametersAndBodies(): Unit = {
    // Each of these requests is malformed: compression and recursive must parse, follow needs its
    // name query parameter, and changeAppearance needs a JSON body. The last request is well
    // formed but names an unknown id, so it gets 404 instead.
    assertEquals(400, get("/api/datasets/x/download?compression=abc").status)
    assertEquals(400, post("/api/datasets/x/reindex?recursive=maybe").status)
    assertEquals(400, post("/api/spaces/x/follow").status)
    assertEquals(400, call("POST", "/api/changeAppearance", "not json".getBytes).status)
    assertEquals(404, get("/api/datasets/x").status)
  }
}
