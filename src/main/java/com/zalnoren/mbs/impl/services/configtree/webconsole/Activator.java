/*
 * Registers the config tree web console plugin only while an HttpService is present. start
 * registers it at once if one already exists, then listens for HttpService events. serviceChanged
 * registers it on REGISTERED and unregisters it on UNREGISTERING. A null webConsolePlugin marks
 * the unregistered state. stop unregisters the plugin and removes the listener.
 */
package com.zalnoren.mbs.impl.services.configtree.webconsole;

import org.apache.felix.webconsole.SimpleWebConsolePlugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpService;

public class Activator implements BundleActivator, ServiceListener {
 private static final String FILTER = "(objectClass=" + HttpService.class.getName() + ")";

  private BundleContext context;
  private SimpleWebConsolePlugin webConsolePlugin;

  public void start(BundleContext bc) throws Exception {
    ServiceReference httpSvcRef = bc.getServiceReference(HttpService.class.getName());
    if(httpSvcRef != null) {
      webConsolePlugin = new Plugin().register(bc);  
    }
    // Stored before the listener is added, because serviceChanged registers with this context and
    // could otherwise run while it is still null.
    context =  bc;
    bc.addServiceListener(this, FILTER);
  }

  public void stop(BundleContext bc) throws Exception {
    if(webConsolePlugin != null) {
      webConsolePlugin.unregister();
      webConsolePlugin = null;
    }
    bc.removeServiceListener(this);
  }

  public void serviceChanged(ServiceEvent event) {
    switch(event.getType()) {
      case ServiceEvent.REGISTERED :
        // The null check keeps a single registration when another HttpService appears while the
        // plugin is already registered.
        if(webConsolePlugin == null) {
          webConsolePlugin = new Plugin().register(context);
        }
        break;
      case ServiceEvent.UNREGISTERING :
        if(webConsolePlugin != null) {
          webConsolePlugin.unregister();
          webConsolePlugin = null;
        }
        break;
    }
  }
}
