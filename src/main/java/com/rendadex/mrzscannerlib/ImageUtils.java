/*
 * Static helpers that turn drawables, camera Images and OpenCV Mats into one another and rotate
 * them. imageToMat packs the planes of a YUV_420_888 Image into a contiguous I420 byte array,
 * wraps that in a single-channel Mat and converts it to RGBA. matToBitmap copies such a Mat into
 * an ARGB_8888 Bitmap. rotateMat turns a Mat in place, using the orientationByIndex table.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.Image;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

class ImageUtils {
  static final SparseIntArray orientationByIndex;
  static {
    orientationByIndex = new SparseIntArray();
    orientationByIndex.append(Surface.ROTATION_0, 90);
    orientationByIndex.append(Surface.ROTATION_90, 0);
    orientationByIndex.append(Surface.ROTATION_180, 270);
    orientationByIndex.append(Surface.ROTATION_270, 180);
  }

  /**
   * A BitmapDrawable is decoded again from the resource id, and a vector drawable is rendered on
   * API 21 and later; any other type, including a null drawable, throws.
   */
  static Bitmap loadBitmap(Context context, @DrawableRes int id) {
    Drawable drawable = ContextCompat.getDrawable(context, id);

    if(drawable instanceof BitmapDrawable) {
      return BitmapFactory.decodeResource(context.getResources(), id);
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        && drawable instanceof VectorDrawable) {
      return vectorToBitmap((VectorDrawable) drawable);
    } else {
      throw new IllegalArgumentException("unsupported drawable type");
    }
  }

  static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
    Matrix mat = new Matrix();
    mat.postRotate(angle);
    // The matrix makes the result take the rotated bounds, so a 100x50 bitmap turned 90 degrees
    // becomes 50x100; true turns on filtering.
    Bitmap noStretch = Bitmap.createBitmap(bitmap, 0, 0,
        bitmap.getWidth(), bitmap.getHeight(), mat, true);
    return noStretch;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private static Bitmap vectorToBitmap(VectorDrawable drawable) {
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);

    return bitmap;
  }

  static Bitmap matToBitmap(Mat mat) {
    // An empty Mat gives null rather than a zero-size Bitmap, which createBitmap would reject.
    if(mat.empty()) {
      return null;
    }

    Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
    Utils.matToBitmap(mat, bitmap);

    return bitmap;
  }

  static Mat imageToMat(Image image) {
    if(image == null) {
      // A null Image yields an empty 0x0 Mat, which matToBitmap then turns into null.
      return new Mat(0, 0, CvType.CV_8UC1);
    }

    int yuvWidth = image.getWidth();
    int yuvHeight = image.getHeight();

    Image.Plane[] planes = image.getPlanes();

    // YUV_420_888 counts 12 bits per pixel, so a 640x480 image needs 640*480*12/8 = 460,800 bytes:
    // 307,200 for Y and 76,800 for each chroma plane.
    byte[] validBuffer = new byte[image.getWidth() * image.getHeight()
      * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];

    byte[] rowBuffer = new byte[planes[0].getRowStride()];

    int j = 0;
    for (int i = 0; i < planes.length; i++) {
      ByteBuffer buffer = planes[i].getBuffer();
      int rowStride = planes[i].getRowStride();
      int pixelStride = planes[i].getPixelStride();

      // 12/8 truncates to 1, so the bulk-copy branch handles planes whose samples are tightly
      // packed, with pixel stride 1.
      int bytesPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
      // Chroma planes have half the width and half the height of the Y plane.
      int w = (i == 0) ? yuvWidth : yuvWidth / 2;

      int h = (i == 0) ? yuvHeight : yuvHeight / 2;
      for (int row = 0; row < h; row++) {
        int length;
        if (pixelStride == bytesPerPixel) {
          length = w * bytesPerPixel;
          buffer.get(validBuffer, j, length);
          // Skips the row padding after every row except the last, where the buffer may end
          // without it.
          if (h - row != 1) {
            ((Buffer) buffer).position(buffer.position() + rowStride - length);
          }
        } else {
          // For the last row, only the bytes up to the last needed sample are read, because the
          // buffer may stop there: with pixel stride 2 and width 640, the last sample sits at
          // (320-1)*2 = 638, so 639 bytes are read.
          if (h - row == 1) {
            buffer.get(rowBuffer, 0, yuvWidth - pixelStride + 1);
          } else {
            buffer.get(rowBuffer, 0, rowStride);
          }

          for (int col = 0; col < w; col++) {
            validBuffer[j++] = rowBuffer[col * pixelStride];
          }

          // j has already moved forward one sample at a time, so the j += length below must be
          // skipped.
          continue;
        }

        j += length;
      }
    }

    // 1.5 times the height in single-byte rows: the Y rows followed by the U and V planes, which
    // is the I420 layout that cvtColor expects.
    Mat yuvMat = new Mat((yuvHeight + yuvHeight / 2), yuvWidth, CvType.CV_8UC1);
    yuvMat.put(0, 0, validBuffer);

    Mat rgbaMat =  new Mat();
    Imgproc.cvtColor(yuvMat, rgbaMat, Imgproc.COLOR_YUV2RGBA_I420);

    yuvMat.release();

    return rgbaMat;
  }

  static void rotateMat(Mat mat, int previousRotation, int currentRotation) {
    // Example: previous ROTATION_0 maps to 90, so a currentRotation of 0 gives (90+0+270)%360 = 0
    // and leaves mat unchanged, while 90 gives 90, a clockwise turn.
    int deviceRotation = (orientationByIndex.get(previousRotation) + currentRotation + 270) % 360;

    switch(deviceRotation) {
      case 90:
      case -270: {
        Mat transposed = mat.t();
        // Transposing and then flipping around the vertical axis turns the image 90 degrees
        // clockwise, and the result is written back into mat.
        Core.flip(transposed, mat, 1);
        transposed.release();

        break;
      }
      case 270:
      case -90: {
        Mat transposed = mat.t();
        // Transposing and then flipping around the horizontal axis turns it 90 degrees
        // counterclockwise.
        Core.flip(transposed, mat, 0);
        transposed.release();

        break;
      }
      case 180:
      case -180: {
        // Flipping both axes at once gives a 180-degree turn.
        Core.flip(mat, mat, -1);
        break;
      }
    }
  }
}
