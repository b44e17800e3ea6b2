/*
 * Checks that Plugin writes its configtree markup to the response writer and that it resolves only
 * resources that exist under the label's res path.
 */
package com.zalnoren.mbs.impl.services.configtree.webconsole;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class PluginTest {
  @Test
  public void rendersTemplate() throws Exception {
    StringWriter out = new StringWriter();
    HttpServletResponse resp = mock(HttpServletResponse.class);
    when(resp.getWriter()).thenReturn(new PrintWriter(out, true));
    // A null request is passed, so rendering must not depend on the request.
    new Plugin().renderContent(null, resp);
    assertTrue(out.toString().startsWith("<div id=\"configtree\">"));
  }

  @Test
  public void servesStylesheetUnderLabelResOnly() {
    // An anonymous subclass in the same package exposes getResource for direct calls.
    var plugin = new Plugin() {
      URL resource(String path) { return getResource(path); }
    };
    assertNotNull(plugin.resource("/configtree/res/config.css"));
    // A file missing under the same prefix yields null.
    assertNull(plugin.resource("/configtree/res/nothing.css"));
  }
}
