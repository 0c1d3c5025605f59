/*
 * Describes an SSL error: its certificate, its primary error code, and further error codes that
 * can be added and tested.
 */
package fox.ninetales.engine;

import android.net.http.SslCertificate;

/**
 * An SSL error that a page load met.
 */
public interface FXSslError {
  SslCertificate getCertificate();

  boolean addError(int errorVal);

  boolean hasError(int errorVal);

  int getPrimaryError();
}
