/*
 * Part of the ML Kit face-detection stand-in (stubs/mlkit): the work ML Kit's face model does, handed on
 * to OpenCV's Haar cascades (Debian's opencv-data). A face is looked for in the upright frame turned by
 * a few angles, so that a tilted head is found too; the angle at which it stands straightest gives its
 * roll (ML Kit's Euler Z, positive when the head leans counter-clockwise), refined by the line through
 * its eyes. Smile and open eyes are scored by how strongly their cascades fire inside the face.
 */
package stubs.mlkit;

import java.util.ArrayList;
import java.util.List;
import org.opencv.core.Mat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfRect;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

public final class FaceFinder {
    /** One face in the upright frame; probabilities are null when they were not asked for. */
    public static final class Found {
        public final Rect box;
        public final float eulerZ;
        public final Float smiling;
        public final Float leftEyeOpen;
        public final Float rightEyeOpen;
        /** Eye centres in the upright frame, the subject's left then right; null when not found. */
        public final Point leftEye;
        public final Point rightEye;

        Found(Rect box, float eulerZ, Float smiling, Float leftEyeOpen, Float rightEyeOpen, Point leftEye, Point rightEye) {
            this.box = box;
            this.eulerZ = eulerZ;
            this.smiling = smiling;
            this.leftEyeOpen = leftEyeOpen;
            this.rightEyeOpen = rightEyeOpen;
            this.leftEye = leftEye;
            this.rightEye = rightEye;
        }
    }

    private static final double[] ANGLES = {0, -15, 15, -30, 30};
    private static final int MAX_SIDE = 480;
    private static CascadeClassifier faces;
    private static CascadeClassifier eyes;
    private static CascadeClassifier smiles;

    private FaceFinder() {
    }

    private static synchronized void load() {
        if (faces == null) {
            faces = new CascadeClassifier(UprightFrame.cascade("haarcascade_frontalface_alt2.xml").getPath());
            eyes = new CascadeClassifier(UprightFrame.cascade("haarcascade_eye.xml").getPath());
            smiles = new CascadeClassifier(UprightFrame.cascade("haarcascade_smile.xml").getPath());
        }
    }

    private static final class Candidate {
        final double angle;
        final Rect rect;
        final int neighbours;
        final Point centre;

        Candidate(double angle, Rect rect, int neighbours, Point centre) {
            this.angle = angle;
            this.rect = rect;
            this.neighbours = neighbours;
            this.centre = centre;
        }
    }

    /**
     * Faces of an upright grey frame whose width is at least [minFaceSize] of the frame's width,
     * strongest first.
     */
    public static synchronized List<Found> find(Mat upright, float minFaceSize, boolean landmarks, boolean classify) {
        load();
        double scale = Math.min(1.0, (double) MAX_SIDE / Math.max(upright.cols(), upright.rows()));
        Mat gray = new Mat();
        Imgproc.resize(upright, gray, new Size(upright.cols() * scale, upright.rows() * scale), 0, 0, Imgproc.INTER_AREA);
        Imgproc.equalizeHist(gray, gray);
        Point centre = new Point(gray.cols() / 2.0, gray.rows() / 2.0);
        double minSide = Math.max(20, gray.cols() * minFaceSize);

        List<Candidate> candidates = new ArrayList<>();
        List<Mat> turned = new ArrayList<>();
        for (double angle : ANGLES) {
            Mat rotation = Imgproc.getRotationMatrix2D(centre, angle, 1.0);
            Mat image = new Mat();
            Imgproc.warpAffine(gray, image, rotation, gray.size(), Imgproc.INTER_LINEAR, org.opencv.core.Core.BORDER_REPLICATE);
            turned.add(image);
            Mat back = new Mat();
            Imgproc.invertAffineTransform(rotation, back);
            MatOfRect rects = new MatOfRect();
            MatOfInt counts = new MatOfInt();
            faces.detectMultiScale2(image, rects, counts, 1.15, 3, 0, new Size(minSide, minSide), new Size());
            Rect[] found = rects.toArray();
            int[] neighbours = found.length == 0 ? new int[0] : counts.toArray();
            for (int i = 0; i < found.length; i++) {
                Point c = new Point(found[i].x + found[i].width / 2.0, found[i].y + found[i].height / 2.0);
                candidates.add(new Candidate(angle, found[i], neighbours[i], transform(back, c)));
            }
        }
        // The same face found at several angles counts once, at the angle where it is found best.
        candidates.sort((a, b) -> b.neighbours - a.neighbours);
        List<Candidate> kept = new ArrayList<>();
        List<double[]> angleSums = new ArrayList<>();
        for (Candidate c : candidates) {
            boolean seen = false;
            for (int i = 0; i < kept.size() && !seen; i++) {
                Candidate k = kept.get(i);
                double reach = Math.max(k.rect.width, c.rect.width) / 2.0;
                if (Math.hypot(k.centre.x - c.centre.x, k.centre.y - c.centre.y) < reach) {
                    seen = true;
                    angleSums.get(i)[0] += c.angle * c.neighbours;
                    angleSums.get(i)[1] += c.neighbours;
                }
            }
            if (!seen) {
                kept.add(c);
                angleSums.add(new double[]{c.angle * c.neighbours, c.neighbours});
            }
        }
        List<Found> out = new ArrayList<>();
        for (int n = 0; n < kept.size(); n++) {
            Candidate c = kept.get(n);
            Mat image = turned.get(indexOf(c.angle));
            Mat back = new Mat();
            Imgproc.invertAffineTransform(Imgproc.getRotationMatrix2D(centre, c.angle, 1.0), back);
            // Eyes in the upper part of the face: the subject's right eye is on the image's left.
            Rect upper = clip(new Rect(c.rect.x, c.rect.y + c.rect.height / 6, c.rect.width, c.rect.height / 2), image);
            Rect rightHalf = new Rect(upper.x, upper.y, upper.width / 2, upper.height);
            Rect leftHalf = new Rect(upper.x + upper.width / 2, upper.y, upper.width - upper.width / 2, upper.height);
            int[] rightEye = strongest(eyes, image, rightHalf, c.rect.width / 8.0);
            int[] leftEye = strongest(eyes, image, leftHalf, c.rect.width / 8.0);
            // A head leaning counter-clockwise has a positive Euler Z: it stands straight in the image
            // turned clockwise, i.e. at the negative search angles (weighted by how well it is found
            // at each); what is left shows in the slope of the eye line.
            double z = -angleSums.get(n)[0] / angleSums.get(n)[1];
            if (rightEye != null && leftEye != null && rightEye[2] >= 4 && leftEye[2] >= 4) {
                double residual = -Math.toDegrees(Math.atan2(leftEye[1] - rightEye[1], leftEye[0] - rightEye[0]));
                if (Math.abs(residual) <= 10) {
                    z = z + residual / 2;
                }
            }
            Float smiling = null;
            Float leftOpen = null;
            Float rightOpen = null;
            if (classify) {
                Rect mouth = clip(new Rect(c.rect.x + c.rect.width / 8, c.rect.y + c.rect.height * 11 / 20,
                        c.rect.width * 3 / 4, c.rect.height * 9 / 20), image);
                int[] smile = strongest(smiles, image, mouth, c.rect.width / 4.0);
                smiling = score(smile, 40);
                leftOpen = score(leftEye, 8);
                rightOpen = score(rightEye, 8);
            }
            Point left = landmarks && leftEye != null ? scaled(transform(back, new Point(leftEye[0], leftEye[1])), scale) : null;
            Point right = landmarks && rightEye != null ? scaled(transform(back, new Point(rightEye[0], rightEye[1])), scale) : null;
            // ML Kit's box stays upright around the face; it is the found square, centred on the face.
            Point mid = scaled(c.centre, scale);
            double w = c.rect.width / scale;
            double h = c.rect.height / scale;
            Rect box = new Rect((int) Math.round(mid.x - w / 2), (int) Math.round(mid.y - h / 2), (int) Math.round(w), (int) Math.round(h));
            out.add(new Found(box, (float) z, smiling, leftOpen, rightOpen, left, right));
        }
        for (Mat m : turned) {
            m.release();
        }
        gray.release();
        return out;
    }

    private static int indexOf(double angle) {
        for (int i = 0; i < ANGLES.length; i++) {
            if (ANGLES[i] == angle) {
                return i;
            }
        }
        throw new IllegalArgumentException();
    }

    /** {centre x, centre y, neighbours} of the strongest detection inside [area], or null. */
    private static int[] strongest(CascadeClassifier cascade, Mat image, Rect area, double minSide) {
        if (area.width < 8 || area.height < 8) {
            return null;
        }
        Mat roi = image.submat(area);
        MatOfRect rects = new MatOfRect();
        MatOfInt counts = new MatOfInt();
        cascade.detectMultiScale2(roi, rects, counts, 1.1, 1, 0, new Size(Math.max(8, minSide), Math.max(8, minSide)), new Size());
        Rect[] found = rects.toArray();
        if (found.length == 0) {
            return null;
        }
        int[] neighbours = counts.toArray();
        int best = -1;
        for (int i = 0; i < found.length; i++) {
            if (best < 0 || neighbours[i] > neighbours[best]) {
                best = i;
            }
        }
        if (best < 0) {
            return null;
        }
        Rect r = found[best];
        return new int[]{area.x + r.x + r.width / 2, area.y + r.y + r.height / 2, neighbours[best]};
    }

    /** Neighbour count of a detection as a probability: [full] or more is certain. */
    private static Float score(int[] detection, int full) {
        return detection == null ? 0f : Math.min(1f, detection[2] / (float) full);
    }

    private static Rect clip(Rect r, Mat image) {
        int x = Math.max(0, r.x);
        int y = Math.max(0, r.y);
        int right = Math.min(image.cols(), r.x + r.width);
        int bottom = Math.min(image.rows(), r.y + r.height);
        return new Rect(x, y, Math.max(0, right - x), Math.max(0, bottom - y));
    }

    private static Point transform(Mat affine, Point p) {
        double[] a = new double[6];
        affine.get(0, 0, a);
        return new Point(a[0] * p.x + a[1] * p.y + a[2], a[3] * p.x + a[4] * p.y + a[5]);
    }

    private static Point scaled(Point p, double scale) {
        return new Point(p.x / scale, p.y / scale);
    }
}
