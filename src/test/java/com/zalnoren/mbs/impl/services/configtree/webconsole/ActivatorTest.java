/*
 * Checks that Activator registers a Plugin servlet with the bundle context only while an HTTP
 * service is available, whether it is found at start or announced later through service events,
 * and unregisters it on stop or on an UNREGISTERING event. The mocked context and registration are
 * shared by the helpers within each test.
 */
package com.zalnoren.mbs.impl.services.configtree.webconsole;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.*;

import javax.servlet.Servlet;

import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

public class ActivatorTest {
  private final BundleContext bc = mock(BundleContext.class);
  private final ServiceRegistration<Servlet> reg = mock(ServiceRegistration.class);
  private final Activator activator = new Activator();

  public ActivatorTest() {
    // Every servlet registration returns the same mocked registration, so tests can verify that
    // unregister was called on it.
    when(bc.registerService(eq(Servlet.class), any(Servlet.class), any())).thenReturn(reg);
  }

  private void verifyRegistered(int times) {
    verify(bc, times(times)).registerService(eq(Servlet.class), any(Plugin.class), any());
  }

  private void event(int type) {
    activator.serviceChanged(new ServiceEvent(type, mock(ServiceReference.class)));
  }

  @Test
  public void startWithHttpServiceRegistersStopRemovesRestartRegistersAgain() throws Exception {
    when(bc.getServiceReference("org.osgi.service.http.HttpService")).thenReturn(mock(ServiceReference.class));
    activator.start(bc);
    verifyRegistered(1);
    verify(bc).addServiceListener(activator, "(objectClass=org.osgi.service.http.HttpService)");
    activator.stop(bc);
    verify(reg).unregister();
    verify(bc).removeServiceListener(activator);
    activator.start(bc);
    verifyRegistered(2);
  }

  @Test
  public void followsHttpServiceEventsWithOneRegistration() throws Exception {
    activator.start(bc);
    // No HttpService reference is stubbed here, so the Mockito default of null makes start
    // register nothing.
    verifyRegistered(0);
    event(ServiceEvent.REGISTERED);
    // The repeated REGISTERED event must not add a second registration, so the count stays at one.
    event(ServiceEvent.REGISTERED);
    verifyRegistered(1);
    event(ServiceEvent.UNREGISTERING);
    verify(reg).unregister();
    event(ServiceEvent.REGISTERED);
    // Registration counts accumulate over the test, so re-registering after UNREGISTERING gives
    // two.
    verifyRegistered(2);
  }
}
