// Stand-in for the PDFCreatorAndroid library: the listener told when a PDF file is written or fails.
package android.print;

import java.io.File;

public class PDFPrint {

    public interface OnPDFPrintListener {
        void onSuccess(File file);

        void onError(Exception exception);
    }
}
