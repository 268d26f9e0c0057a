package io.nordario.app.verification.cameraframes

import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.font.TextAttribute
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Draws what the camera sees, as the upright preview shows it, into PNG files for the file camera
 * (stubs/camera): an ID card lying in the screen's card frame, turned so that its top is to the
 * left (as the frame guides), and a face taken from Debian's opencv-doc photo.
 */
object Scenes {
    private val photo: BufferedImage by lazy { ImageIO.read(File("/usr/share/doc/opencv-doc/examples/data/messi5.jpg")) }

    /** The head of the photo, with some hair and shoulders around it (548x342 photo, face about 41x41 at 225,92). */
    private fun face(): BufferedImage = photo.getSubimage(206, 58, 80, 100)

    private fun image(width: Int, height: Int, background: Color) = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).also {
        it.createGraphics().apply { color = background; fillRect(0, 0, width, height); dispose() }
    }

    private fun Graphics2D.text(value: String, x: Int, y: Int, size: Int) {
        setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        color = Color.BLACK
        font = Font(Font.SANS_SERIF, Font.BOLD, size)
        drawString(value, x, y)
    }

    /**
     * A driver's licence, 856x540: its texts on the left two thirds, the number low, the holder's face on
     * the right third ([front]); on the back, remarks across it and no face.
     */
    fun licence(front: Boolean): BufferedImage = image(856, 540, Color(0xE8, 0xF5, 0xE9)).also { card ->
        card.createGraphics().apply {
            color = Color(0x2E, 0x7D, 0x32)
            drawRect(4, 4, 847, 531)
            if (front) {
                text("NAME NORDARIO TARO", 30, 70, 34)
                text("ADDRESS TOKYO CHIYODA", 30, 130, 34)
                text("BORN 1990-01-01", 30, 190, 34)
                text("VALID 2030-12-31", 30, 330, 34)
                text("No 123456789012", 30, 440, 44)
                // the face turned 2 degrees counter-clockwise, as on the My Number card, and large enough to be found with the card turned
                setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
                rotate(-Math.toRadians(2.0), LICENCE_FACE_X, LICENCE_FACE_Y)
                drawImage(face(), 540, 40, 300, 420, null)
            } else {
                text("REMARKS CONDITIONS", 30, 80, 34)
                text("ADDRESS CHANGED 2025-04-01", 30, 150, 34)
                text("OSAKA KITA 2-2", 480, 280, 34)
                text("PUBLIC SAFETY COMMISSION", 30, 440, 30)
            }
            dispose()
        }
    }

    /**
     * A [width]x[height] scene with [card] turned a quarter counter-clockwise (or [clockwise]) and fitted into
     * [frame] (left, top, right, bottom); [filling] it, as a card turned about its long side looks narrower.
     */
    fun cardInFrame(card: BufferedImage, width: Int, height: Int, frame: IntArray, clockwise: Boolean = false, filling: Boolean = false): BufferedImage = image(width, height, Color(0x30, 0x30, 0x30)).also { scene ->
        scene.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            val frameW = (frame[2] - frame[0]).toDouble()
            val frameH = (frame[3] - frame[1]).toDouble()
            // turned, the card is card.height wide and card.width high
            val scale = minOf(frameW / card.height, frameH / card.width)
            val w = if (filling) frameW else card.height * scale
            val h = if (filling) frameH else card.width * scale
            val t = AffineTransform()
            if (clockwise) {
                t.translate(frame[0] + (frameW - w) / 2 + w, frame[1] + (frameH - h) / 2)
                t.rotate(Math.PI / 2)
            } else {
                t.translate(frame[0] + (frameW - w) / 2, frame[1] + (frameH - h) / 2 + h)
                t.rotate(-Math.PI / 2)
            }
            t.scale(h / card.width, w / card.height)
            drawImage(card, t, null)
            dispose()
        }
    }

    /** The centre of the holder's face on the front of [licence] (the photo's face, drawn 3.75 by 4.2 times at 540,40). */
    const val LICENCE_FACE_X = 540 + 39.5 * 3.75
    const val LICENCE_FACE_Y = 40 + 54.5 * 4.2

    /**
     * A [width]x[height] scene with the front of the licence lying across, [scale]d, held so that the centre of its
     * face is at [x],[y] (the card may reach beyond the scene's edges).
     */
    fun licenceFaceAt(width: Int, height: Int, scale: Double, x: Double, y: Double): BufferedImage = image(width, height, Color(0x30, 0x30, 0x30)).also { scene ->
        scene.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            drawImage(licence(front = true), AffineTransform().apply {
                translate(x - LICENCE_FACE_X * scale, y - LICENCE_FACE_Y * scale)
                scale(scale, scale)
            }, null)
            dispose()
        }
    }

    /**
     * A passport's data page, 1250x880: the holder's face on the left, the fields beside it, and along the
     * bottom fifth the two 44-character lines of its machine-readable zone ([mrz], ICAO 9303 TD3) in a
     * monospaced font, at the zone's pitch of 10 characters to the inch.
     */
    fun passport(mrz: List<String>): BufferedImage = image(1250, 880, Color(0xF4, 0xEF, 0xE1)).also { page ->
        page.createGraphics().apply {
            color = Color(0x8D, 0x6E, 0x63)
            drawRect(4, 4, 1241, 871)
            text("PASSPORT  P  JPN  TR1234567", 470, 110, 34)
            text("NORDARIO", 470, 220, 34)
            text("TARO", 470, 300, 34)
            text("01 JAN 1990   M", 470, 400, 34)
            text("31 DEC 2030", 470, 500, 34)
            drawImage(face(), 60, 140, 380, 475, null)
            setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            color = Color.BLACK
            font = Font(Font.MONOSPACED, Font.PLAIN, 40).deriveFont(mapOf(TextAttribute.TRACKING to 0.05))
            val x = (page.width - fontMetrics.stringWidth(mrz[1])) / 2
            drawString(mrz[0], x, 775)
            drawString(mrz[1], x, 845)
            dispose()
        }
    }

    /** [scene] turned [degrees] counter-clockwise about its centre, as a document held tilted in the frame. */
    fun turned(scene: BufferedImage, degrees: Double): BufferedImage = image(scene.width, scene.height, Color(0x30, 0x30, 0x30)).also { out ->
        out.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            rotate(-Math.toRadians(degrees), scene.width / 2.0, scene.height / 2.0)
            drawImage(scene, 0, 0, null)
            dispose()
        }
    }

    /** An even grey frame: nothing to detect. */
    fun blank(width: Int, height: Int): BufferedImage = image(width, height, Color(0x80, 0x80, 0x80))

    /** The face filling about [share] of the width of a [width]x[height] frame, turned [degrees] counter-clockwise. */
    fun selfie(width: Int, height: Int, share: Double, degrees: Double): BufferedImage = image(width, height, Color(0x40, 0x40, 0x40)).also { scene ->
        scene.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            val face = face()
            // the face is about half of the crop's width
            val w = width * share / 0.5
            val h = w * face.height / face.width
            rotate(-Math.toRadians(degrees), width / 2.0, height / 2.0)
            drawImage(face, ((width - w) / 2).toInt(), ((height - h) / 2).toInt(), w.toInt(), h.toInt(), null)
            dispose()
        }
    }

    fun write(image: BufferedImage, file: File): File = file.also { ImageIO.write(image, "png", it) }

    /** A [width]x[height] frame with the [selfie] of [share] and [degrees] filling [frame] (left, top, right, bottom), as a screen's face frame. */
    fun selfieInFrame(width: Int, height: Int, frame: IntArray, share: Double, degrees: Double): BufferedImage = image(width, height, Color(0x40, 0x40, 0x40)).also { scene ->
        scene.createGraphics().apply {
            drawImage(selfie(frame[2] - frame[0], frame[3] - frame[1], share, degrees), frame[0], frame[1], null)
            dispose()
        }
    }

    /**
     * The face side of a My Number card, 856x540: its texts on the left two thirds, the holder's face on the right
     * third (turned upright), and low on the left the card's QR code holding [qr] (ZXing's writer, 4 pixels a module), or none.
     */
    fun myNumberCard(qr: String?): BufferedImage = image(856, 540, Color(0xFC, 0xFC, 0xFA)).also { card ->
        card.createGraphics().apply {
            color = Color(0xE9, 0x1E, 0x63)
            drawRect(4, 4, 847, 531)
            text("NAME NORDARIO TARO", 30, 70, 34)
            text("ADDRESS TOKYO CHIYODA", 30, 130, 34)
            text("BORN 1990-01-01", 30, 190, 34)
            text("VALID 2035-01-01", 30, 330, 34)
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            // the face larger than the licence's and turned 2 degrees counter-clockwise: the face stand-in then finds it upright
            rotate(-Math.toRadians(2.0), 702.0, 249.5)
            drawImage(face(), 538, 26, 328, 447, null)
            if (qr != null) {
                val code = com.google.zxing.qrcode.QRCodeWriter().encode(qr, com.google.zxing.BarcodeFormat.QR_CODE, 84, 84, mapOf(com.google.zxing.EncodeHintType.MARGIN to 0))
                for (x in 0 until code.width) for (y in 0 until code.height) card.setRGB(40 + x, 420 + y, if (code[x, y]) 0 else 0xFFFFFF)
            }
            dispose()
        }
    }
}
