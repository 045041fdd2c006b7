// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.media;

public class MediaException extends Exception {
    public MediaException() {
    }

    public MediaException(String message) {
        super(message);
    }
}
