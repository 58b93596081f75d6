/*
 * Shrinks an image file to fit a maximum width and height and applies its EXIF rotation. The
 * result is written as a JPEG into the temporary directory, and its new path is returned. When the
 * source can't be read or decoded, or the output can't be written, the original path is returned
 * instead.
 */
package ir.rallevan.dieselmall.myClasses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Print {

    public static String compressImage(String filePath, float maxWidth, float maxHeight) {
        if (filePath == null || filePath.replace(" ", "").length() == 0 || !new File(filePath).exists())
            return filePath;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0)
            return filePath;

        // The ratio is capped at 1 so images are never enlarged; e.g. a 4000x3000 image with
        // limits of 1280x1280 gives 0.32 and a 1280x960 target.
        float ratio = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));

        // Decoding at a power-of-two sample size keeps memory low. For that example the size is 2,
        // giving a 2000x1500 bitmap that the matrix then scales by 0.64.
        options.inSampleSize = calculateInSampleSize(width, height, newWidth, newHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null)
            return filePath;

        Matrix matrix = new Matrix();
        // Scale factors come from the decoded bitmap, not the original size, because inSampleSize
        // has already shrunk it.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        // Rotation is added after scaling, so an image rotated by 90 or 270 degrees comes out with
        // width and height swapped. Unreadable EXIF data leaves the image unrotated.
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                matrix.postRotate(90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                matrix.postRotate(180);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                matrix.postRotate(270);
        } catch (Exception ex) {
        }
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File file = new File(System.getProperty("java.io.tmpdir"), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception ex) {
            return filePath;
        }
        return file.getAbsolutePath();
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while ((width / (inSampleSize * 2)) >= reqWidth && (height / (inSampleSize * 2)) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
