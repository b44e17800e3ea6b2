/*
 * Web console page labelled configtree whose body is a fixed HTML template, styled by one
 * stylesheet reference.
 */
package com.zalnoren.mbs.impl.services.configtree.webconsole;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.felix.webconsole.SimpleWebConsolePlugin;

public class Plugin extends SimpleWebConsolePlugin {
  private static final String LABEL = "configtree";
  private static final String TITLE = "%pluginTitle";
  private static final String[]   CSS_REFS = new String[] { "/configtree/res/config.css" };

  private final String TEMPLATE;

  public Plugin() {
    super(LABEL, TITLE, CSS_REFS);
    // The template is read once here, so every request gets the same text without touching the
    // resource again.
    TEMPLATE = readTemplateFile("/res/config.html");
  }

  protected void renderContent(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    // Prints the cached template unchanged.
    resp.getWriter().print(TEMPLATE);    
  }
}
