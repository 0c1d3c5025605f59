/*
 * Checks XWebView, under Robolectric, as the link between the app's FX interfaces and Crosswalk.
 * Each test builds a fresh XWebView whose FXWebClient and FXWebUIClient are Recorder proxies. The
 * test then plays Crosswalk itself: it calls the XWalkResourceClient and XWalkUIClient taken from
 * the embedded XWalkView, and passes Recorder proxies for Crosswalk's callbacks and handlers. The
 * assertions read what each Recorder kept, in both directions: what reaches the app, and what the
 * app's answers send back to Crosswalk. Assertions follow each action directly, so every forward
 * is expected to happen within the call itself.
 */
package fox.ninetales.xwalk;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.ViewGroup.LayoutParams;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.ConsoleMessage.MessageLevel;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient.FileChooserParams;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import fox.ninetales.engine.*;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xwalk.core.*;
import org.xwalk.core.XWalkUIClient.ConsoleMessageType;

@RunWith(RobolectricTestRunner.class)
public class XWebViewTest {
  /**
   * Base64 text of one X.509 certificate, decoded and parsed by certificate(); the tests use only
   * the identity of the parsed objects, none of their fields.
   */
  private static final String CERTIFICATE = "MIG+MHICAQEwBQYDK2VwMAwxCjAIBgNVBAMMAWEwHhcNMjYxMjE2MDcwMDA3WhcNMzYxMjEz"
      + "MDcwMDA3WjAMMQowCAYDVQQDDAFhMCowBQYDK2VwAyEAXtKsBInD3Ds/iTQ6uqBhBPT+O3P6YSZ3lLGJUMO3vqowBQYDK2VwA0EA"
      + "viRzH8+NF0000qu7/suCPqw1u+S3Bk3E/eC++v/ACMP1kxrD2n26nc/97xly8LCnmibL5bYwXE0esPj4E4uTAw==";

  /**
   * Acts as the app's FXWebClient. JUnit makes a new test object for each test, so these Recorders
   * start empty every time.
   */
  private final Recorder client = new Recorder();
  /**
   * Acts as the app's FXWebUIClient, which gets progress, console, dialog and file chooser calls.
   */
  private final Recorder uiClient = new Recorder();
  /**
   * Implements the Crosswalk-side objects the view answers to, such as the SSL ValueCallback,
   * ClientCertRequest, XWalkHttpAuthHandler and XWalkJavascriptResult, so tests see what reaches
   * Crosswalk.
   */
  private final Recorder crosswalkSide = new Recorder();
  private XWebView view;
  private XWalkView xwalk;
  /**
   * The clients found on the XWalkView after setUp; tests call them directly to play events coming
   * from Crosswalk.
   */
  private XWalkResourceClient resourceClient;
  private XWalkUIClient xwalkUIClient;

  @Before
  public void setUp() {
    view = new XWebView(RuntimeEnvironment.getApplication());
    view.setWebClient(client.as(FXWebClient.class));
    view.setWebUIClient(uiClient.as(FXWebUIClient.class));
    // Taken as child 0, the only child that embedsOneXWalkViewFillingTheView allows.
    xwalk = (XWalkView) view.getChildAt(0);
    resourceClient = xwalk.getResourceClient();
    xwalkUIClient = xwalk.getUIClient();
  }

  /**
   * Covers both constructors, from code and from layout attributes; each must hold exactly one
   * XWalkView sized MATCH_PARENT in both directions.
   */
  @Test
  public void embedsOneXWalkViewFillingTheView() {
    XWebView fromLayout = new XWebView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
    for (XWebView each : new XWebView[] {view, fromLayout}) {
      assertEquals(1, each.getChildCount());
      LayoutParams params = ((XWalkView) each.getChildAt(0)).getLayoutParams();
      assertEquals(LayoutParams.MATCH_PARENT, params.width);
      assertEquals(LayoutParams.MATCH_PARENT, params.height);
    }
  }

  /**
   * Each value is set through FXWebSettings and read back from a second getSettings() call, so a
   * fresh settings object must still see it. Text zoom, wide viewport, overview mode and media
   * gesture have no FX getter, so they are read from XWalkSettings directly.
   */
  @Test
  public void settingsReachXWalkSettingsAndReadBack() {
    FXWebSettings settings = view.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setAllowFileAccess(true);
    settings.setAllowFileAccessFromFileURLs(true);
    settings.setAllowUniversalAccessFromFileURLs(true);
    settings.setUserAgentString("agent");
    settings.setTextZoom(150);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setMediaPlaybackRequiresUserGesture(true);
    settings.setDatabaseEnabled(false);
    FXWebSettings again = view.getSettings();
    XWalkSettings xwalkSettings = xwalk.getSettings();
    // The eighth value, the database flag, is expected to be true even though
    // setDatabaseEnabled(false) ran; XWalkSettings has no database field to hold it.
    assertArrayEquals(new Object[] {true, true, WebSettings.LOAD_NO_CACHE, true, true, true, "agent", true, 150, true, true, true},
        new Object[] {again.getJavaScriptEnabled(), again.getDomStorageEnabled(), again.getCacheMode(),
            again.getAllowFileAccess(), again.getAllowFileAccessFromFileURLs(),
            again.getAllowUniversalAccessFromFileURLs(), again.getUserAgentString(), again.getDatabaseEnabled(),
            xwalkSettings.getTextZoom(), xwalkSettings.getUseWideViewPort(), xwalkSettings.getLoadWithOverviewMode(),
            xwalkSettings.getMediaPlaybackRequiresUserGesture()});
  }

  /**
   * A load without headers must still give the intercept hook an empty map rather than null.
   * Headers that are given pass unchanged, and afterwards getUrl and getOriginalUrl both give the
   * last URL loaded.
   */
  @Test
  public void loadsReachCrosswalkWithTheirHeadersAndTheUrlsAnswerFromIt() {
    view.loadUrl("https://a.test/");
    assertEquals(Map.of(), interceptedRequest().getRequestHeaders());
    view.loadUrl("https://b.test/", Map.of("X-Extra", "1"));
    assertEquals(Map.of("X-Extra", "1"), interceptedRequest().getRequestHeaders());
    assertEquals("https://b.test/", view.getUrl());
    assertEquals("https://b.test/", view.getOriginalUrl());
  }

  /**
   * One loadUrl must give the FXWebClient exactly shouldInterceptRequest, onPageStarted and
   * onPageFinished, in that order, each carrying the XWebView rather than the XWalkView.
   */
  @Test
  public void pageEventsReachTheClientWithTheXWebView() {
    view.loadUrl("https://a.test/");
    assertEquals(List.of("shouldInterceptRequest", "onPageStarted", "onPageFinished"), client.calls);
    assertArrayEquals(new Object[] {view, "https://a.test/"}, client.args.get("onPageStarted"));
    assertArrayEquals(new Object[] {view, "https://a.test/"}, client.args.get("onPageFinished"));
    // The app's true answer must come back to Crosswalk unchanged; without it, the Recorder would
    // give false.
    client.answers.put("shouldOverrideUrlLoading", true);
    assertTrue(resourceClient.shouldOverrideUrlLoading(xwalk, "https://b.test/"));
    // Crosswalk's load error arrives as onReceivedError, with the same code, description and URL
    // after the view.
    resourceClient.onReceivedLoadError(xwalk, WebViewClient.ERROR_HOST_LOOKUP, "host not found", "https://c.test/");
    assertArrayEquals(new Object[] {view, WebViewClient.ERROR_HOST_LOOKUP, "host not found", "https://c.test/"},
        client.args.get("onReceivedError"));
  }

  @Test
  public void interceptionSeesTheRequestAndItsResponseGoesBackWrapped() {
    // The constructor takes the URL, method, headers, main-frame flag (false) and gesture flag
    // (true). The FX request must show these, and isRedirect reads false.
    XWalkWebResourceRequest request = new XWalkWebResourceRequest(Uri.parse("https://a.test/app.js"), "POST",
        Map.of("X-Extra", "1"), false, true);
    // With no answer the Recorder returns null, which must reach Crosswalk as null rather than as
    // a wrapper.
    assertNull(resourceClient.shouldInterceptLoadRequest(xwalk, request));
    WebResourceRequest seen = interceptedRequest();
    assertArrayEquals(new Object[] {"https://a.test/app.js", "POST", Map.of("X-Extra", "1"), false, true, false},
        new Object[] {seen.getUrl().toString(), seen.getMethod(), seen.getRequestHeaders(), seen.isForMainFrame(),
            seen.hasGesture(), seen.isRedirect()});
    WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", null);
    client.answers.put("shouldInterceptRequest", response);
    // The wrapper keeps hold of the app's response, so setting 404 on it shows up on the original
    // WebResourceResponse.
    XWalkWebResourceResponse wrapped = resourceClient.shouldInterceptLoadRequest(xwalk, request);
    assertEquals("text/html", wrapped.getMimeType());
    wrapped.setStatusCodeAndReasonPhrase(404, "Not Found");
    assertEquals(404, response.getStatusCode());
  }

  /**
   * The SslError's certificate and primary error are read through FXSslError. addError on the
   * FXSslError changes the SslError itself, so both report SSL_EXPIRED.
   */
  @Test
  public void sslErrorDecisionAndErrorCallsReachCrosswalk() {
    SslCertificate certificate = new SslCertificate("a.test", "issuer", "2026-01-01", "2027-01-01");
    SslError error = new SslError(SslError.SSL_UNTRUSTED, certificate, "https://a.test/");
    resourceClient.onReceivedSslError(xwalk, crosswalkSide.as(ValueCallback.class), error);
    Object[] args = client.args.get("onReceivedSslError");
    assertSame(view, args[0]);
    FXSslError sslError = (FXSslError) args[2];
    assertSame(certificate, sslError.getCertificate());
    assertEquals(SslError.SSL_UNTRUSTED, sslError.getPrimaryError());
    sslError.addError(SslError.SSL_EXPIRED);
    assertTrue(error.hasError(SslError.SSL_EXPIRED) && sslError.hasError(SslError.SSL_EXPIRED));
    ((FXSslErrorHandler) args[1]).proceed();
    // proceed sends true to Crosswalk's ValueCallback and cancel sends false; each assertion reads
    // the last value sent.
    assertEquals(true, crosswalkSide.args.get("onReceiveValue")[0]);
    ((FXSslErrorHandler) args[1]).cancel();
    assertEquals(false, crosswalkSide.args.get("onReceiveValue")[0]);
  }

  /**
   * The app sees an android.webkit.ClientCertRequest that wraps Crosswalk's. proceed turns the
   * certificate array into a list holding the same objects in the same order, and a null chain
   * becomes an empty list.
   */
  @Test
  public void clientCertificateAnswersReachCrosswalk() throws Exception {
    resourceClient.onReceivedClientCertRequest(xwalk, crosswalkSide.as(org.xwalk.core.ClientCertRequest.class));
    assertSame(view, client.args.get("onReceivedClientCertRequest")[0]);
    ClientCertRequest request = (ClientCertRequest) client.args.get("onReceivedClientCertRequest")[1];
    PrivateKey key = new Recorder().as(PrivateKey.class);
    // Two parses give two distinct objects, so the == checks below show the order was kept.
    X509Certificate first = certificate();
    X509Certificate second = certificate();
    request.proceed(key, new X509Certificate[] {first, second});
    List<?> chain = (List<?>) crosswalkSide.args.get("proceed")[1];
    assertSame(key, crosswalkSide.args.get("proceed")[0]);
    assertTrue(chain.size() == 2 && chain.get(0) == first && chain.get(1) == second);
    request.ignore();
    request.cancel();
    // ignore and cancel are forwarded as well, and every call is logged in order.
    assertEquals(List.of("proceed", "ignore", "cancel"), crosswalkSide.calls);
    request.proceed(key, null);
    assertEquals(List.of(), crosswalkSide.args.get("proceed")[1]);
  }

  /**
   * Host and realm pass through unchanged, and both yes-or-no questions answer false. proceed and
   * cancel are forwarded, with the same username and password.
   */
  @Test
  public void httpAuthAnswersReachCrosswalk() {
    resourceClient.onReceivedHttpAuthRequest(xwalk, crosswalkSide.as(XWalkHttpAuthHandler.class), "a.test", "realm");
    Object[] args = client.args.get("onReceivedHttpAuthRequest");
    assertArrayEquals(new Object[] {view, "a.test", "realm"}, new Object[] {args[0], args[2], args[3]});
    FXHttpAuthHandler handler = (FXHttpAuthHandler) args[1];
    assertFalse(handler.useHttpAuthUsernamePassword() || handler.suppressDialog());
    handler.proceed("user", "secret");
    assertArrayEquals(new Object[] {"user", "secret"}, crosswalkSide.args.get("proceed"));
    handler.cancel();
    assertEquals(List.of("proceed", "cancel"), crosswalkSide.calls);
  }

  /**
   * A second XWebView with its own UI client must get nothing when this view loads. This view's UI
   * client must end with progress 100, carrying the XWebView.
   */
  @Test
  public void progressIsRelayedOverTheBusToTheUIClientOfItsOwnView() {
    Recorder otherUIClient = new Recorder();
    new XWebView(RuntimeEnvironment.getApplication()).setWebUIClient(otherUIClient.as(FXWebUIClient.class));
    view.loadUrl("https://a.test/");
    assertArrayEquals(new Object[] {view, 100}, uiClient.args.get("onProgressChanged"));
    assertTrue(otherUIClient.calls.isEmpty());
  }

  /**
   * Six Crosswalk types map to levels: DEBUG to DEBUG, INFO to TIP, WARNING and ERROR to
   * themselves, and LOG and null to LOG. The text, source and line pass unchanged, and the UI
   * client's true answer returns to Crosswalk.
   */
  @Test
  public void consoleLinesReachTheUIClientInPlaceWithInfoAsTipAndTheRestAsLog() {
    uiClient.answers.put("onConsoleMessage", true);
    ConsoleMessageType[] types = {ConsoleMessageType.DEBUG, ConsoleMessageType.INFO, ConsoleMessageType.WARNING,
        ConsoleMessageType.ERROR, ConsoleMessageType.LOG, null};
    MessageLevel[] levels = {MessageLevel.DEBUG, MessageLevel.TIP, MessageLevel.WARNING, MessageLevel.ERROR,
        MessageLevel.LOG, MessageLevel.LOG};
    for (int i = 0; i < types.length; i++) {
      assertTrue(xwalkUIClient.onConsoleMessage(xwalk, "hello", 7, "app.js", types[i]));
      ConsoleMessage message = (ConsoleMessage) uiClient.args.get("onConsoleMessage")[0];
      assertArrayEquals(new Object[] {"hello", "app.js", 7, levels[i]},
          new Object[] {message.message(), message.sourceId(), message.lineNumber(), message.messageLevel()});
    }
  }

  /**
   * One Crosswalk result serves all three dialogs. The alert's true answer and the confirm's
   * unanswered false both return to Crosswalk. Each FXJsResult forwards its own answer, and the
   * prompt's carries its text.
   */
  @Test
  public void dialogsReachTheUIClientAndItsResultAnswersThatDialog() {
    XWalkJavascriptResult result = crosswalkSide.as(XWalkJavascriptResult.class);
    uiClient.answers.put("onJsAlert", true);
    assertTrue(xwalkUIClient.onJsAlert(xwalk, "https://a.test/", "alert", result));
    assertFalse(xwalkUIClient.onJsConfirm(xwalk, "https://a.test/", "sure?", result));
    xwalkUIClient.onJsPrompt(xwalk, "https://a.test/", "name?", "fox", result);
    Object[] alert = uiClient.args.get("onJsAlert");
    Object[] prompt = uiClient.args.get("onJsPrompt");
    assertArrayEquals(new Object[] {view, "https://a.test/", "alert", "sure?", "name?", "fox"},
        new Object[] {alert[0], alert[1], alert[2], uiClient.args.get("onJsConfirm")[2], prompt[2], prompt[3]});
    ((FXJsResult) alert[3]).confirm();
    ((FXJsResult) uiClient.args.get("onJsConfirm")[3]).cancel();
    ((FXJsResult) prompt[4]).confirmWithResult("kit");
    assertEquals(List.of("confirm", "cancel", "confirmWithResult"), crosswalkSide.calls);
    assertArrayEquals(new Object[] {"kit"}, crosswalkSide.args.get("confirmWithResult"));
  }

  @Test
  public void fileChooserReachesTheUIClientWithTheXWebView() {
    ValueCallback<Uri[]> callback = crosswalkSide.as(ValueCallback.class);
    // A minimal FileChooserParams with fixed answers, needed only as an object to pass through.
    FileChooserParams params = new FileChooserParams() {
      public int getMode() { return MODE_OPEN; }
      public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      public boolean isCaptureEnabled() { return false; }
      public CharSequence getTitle() { return null; }
      public String getFilenameHint() { return null; }
      public Intent createIntent() { return null; }
    };
    uiClient.answers.put("onShowFileChooser", true);
    assertTrue(xwalkUIClient.onShowFileChooser(xwalk, callback, params));
    // The callback and params must both reach the UI client as the same objects, after the
    // XWebView.
    assertArrayEquals(new Object[] {view, callback, params}, uiClient.args.get("onShowFileChooser"));
  }

  /**
   * exec receives the four call arguments. Its answer 42 reaches the page as the text "42", and a
   * null answer reaches it as an empty string. After removal the call returns null without
   * reaching exec.
   */
  @Test
  public void pageScriptReachesTheJsInterfaceUntilItIsRemoved() throws Exception {
    Recorder js = new Recorder();
    Object[] call = {"Service", "action", "[1]", "cb1"};
    js.answers.put("exec", 42);
    view.addJavascriptInterface(js.as(FXJsInterface.class), "bridge");
    assertEquals("42", xwalk.callJavascriptInterface("bridge", "exec", call));
    assertArrayEquals(call, js.args.get("exec"));
    js.answers.clear();
    assertEquals("", xwalk.callJavascriptInterface("bridge", "exec", call));
    view.removeJavascriptInterface("bridge");
    // Cleared so that the check below sees only calls made after removal.
    js.calls.clear();
    assertNull(xwalk.callJavascriptInterface("bridge", "exec", call));
    assertTrue(js.calls.isEmpty());
  }

  /**
   * The script and callback are handed to the XWalkView unchanged, and it keeps them so they can
   * be read back.
   */
  @Test
  public void scriptAndCallbackReachCrosswalk() {
    ValueCallback<String> callback = crosswalkSide.as(ValueCallback.class);
    view.evaluateJavascript("1 + 1", callback);
    assertEquals("1 + 1", xwalk.getEvaluatedScript());
    assertSame(callback, xwalk.getEvaluatedCallback());
  }

  /**
   * The flag goes into Crosswalk's static REMOTE_DEBUGGING preference in both directions; ending
   * on false leaves it off for later tests in the same process.
   */
  @Test
  public void remoteDebuggingFollows() {
    view.setWebContentsDebuggingEnabled(true);
    assertTrue(XWalkPreferences.getBooleanValue(XWalkPreferences.REMOTE_DEBUGGING));
    view.setWebContentsDebuggingEnabled(false);
    assertFalse(XWalkPreferences.getBooleanValue(XWalkPreferences.REMOTE_DEBUGGING));
  }

  /**
   * Trace: after loading a and b the index is 1. goBack gives a at index 0, where -1 and +2 fall
   * outside the two entries and only +1 is valid. goForward returns to b, where only -1 is valid.
   */
  @Test
  public void historyGoesBackAndForwardThroughCrosswalk() {
    assertFalse(view.canGoBack());
    view.loadUrl("https://a.test/");
    view.loadUrl("https://b.test/");
    assertTrue(view.canGoBack());
    view.goBack();
    assertEquals("https://a.test/", view.getUrl());
    assertFalse(view.canGoBack() || view.canGoBackOrForward(-1) || view.canGoBackOrForward(2));
    assertTrue(view.canGoBackOrForward(1));
    view.goForward();
    assertEquals("https://b.test/", view.getUrl());
    assertTrue(view.canGoBackOrForward(-1));
    assertFalse(view.canGoBackOrForward(-2) || view.canGoBackOrForward(1));
  }

  /**
   * After destroy, a load must reach neither client.
   */
  @Test
  public void destroyLeavesNoClientForALoad() {
    view.destroy();
    view.loadUrl("https://a.test/");
    assertTrue(client.calls.isEmpty() && uiClient.calls.isEmpty());
  }

  /**
   * The request from the last shouldInterceptRequest call, which is its second argument.
   */
  private WebResourceRequest interceptedRequest() {
    return (WebResourceRequest) client.args.get("shouldInterceptRequest")[1];
  }

  /**
   * Gives a new certificate object on every call, parsed from CERTIFICATE.
   */
  private static X509Certificate certificate() throws Exception {
    return (X509Certificate) CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERTIFICATE)));
  }
}
