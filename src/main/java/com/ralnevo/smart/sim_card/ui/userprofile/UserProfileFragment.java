/*
 * Shows the stored user's company, team, name and phone and renders a QR code for them.
 * onViewCreated reads the user with User.getUser and passes it to setHeaderContent, which fills
 * the text views and starts a GeneratorQRTask. The task builds the bitmap on a background thread
 * through encodeAsBitmap and stores it in the shared mBitmap field. Back on the main thread it
 * puts that bitmap into imgQRcode. encodeAsBitmap asks ZXing's MultiFormatWriter for a bit matrix,
 * with guessAppropriateEncoding deciding whether a UTF-8 hint is needed, and turns the matrix into
 * black and white pixels.
 */
package com.ralnevo.smart.sim_card.ui.userprofile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class UserProfileFragment extends BaseFragment {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    /**
     * Written by doInBackground and read by onPostExecute, so it carries the result from the
     * background thread to the main thread.
     */
    private Bitmap mBitmap;
    private static final int BLACK_GRAY = 0xFFB4B4B4;
    @BindView(R.id.imgQRcode)
    ImageView imgQRcode;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userprofile, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHeaderContent(User.getUser(getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setHeaderContent(User user) {
        // A null company or group hides its view with GONE rather than showing empty text.
        if (user.getCompany_name() == null) {
            tvCompanyName.setVisibility(View.GONE);
        } else {
            tvCompanyName.setText(user.getCompany_name());
        }

        String manager = "";

        if (user.getGroup_name() == null) {
            tvTeamName.setVisibility(View.GONE);
        } else {
            // With a group such as "Sales , North" the split gives two parts, so manager is
            // "Sales;" and the QR text becomes "Sales;" followed by the phone; a group with no
            // comma adds no prefix.
            String str[] = user.getGroup_name().split(",");
            tvTeamName.setText(user.getGroup_name());
            if (str.length > 1)
                manager = str[0].trim() + ";";
        }

        final String textToGenerate = manager + user.getPhone();
        // A new task is made on each call because an AsyncTask instance can be executed only once.
        GeneratorQRTask task = new GeneratorQRTask();
        task.execute(textToGenerate);

        tvName.setText(user.getName());
        tvPhone.setText(user.getPhone());
    }

    class GeneratorQRTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            try {
                // If encoding throws, mBitmap keeps its earlier value; if encodeAsBitmap returns
                // null, mBitmap becomes null and onPostExecute leaves the image unchanged.
                mBitmap = encodeAsBitmap(strings[0], BarcodeFormat.QR_CODE, 800, 800);
            } catch (WriterException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mBitmap != null)
                imgQRcode.setImageBitmap(mBitmap);
        }
    }


    /**
     * Returns null for null contents or for a format the writer rejects. Pixels are filled row by
     * row: in an 800-wide matrix, cell (5, 2) lands at index 2 * 800 + 5 = 1605. The margin hint
     * is set only together with the UTF-8 hint, so Latin-1 text uses the writer's default margin.
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        String contentsToEncode = contents;
        if (contentsToEncode == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contentsToEncode);
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
            hints.put(EncodeHintType.MARGIN, 1);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contentsToEncode, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        // Any character outside Latin-1 requires UTF-8
        for (int i = 0; i < contents.length(); i++) {
            // Every char up to 0xFF fits Latin-1, so "Über" gets null and the writer's default,
            // while "€" (0x20AC) triggers UTF-8.
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

}
