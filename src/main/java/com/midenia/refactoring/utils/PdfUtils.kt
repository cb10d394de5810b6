/*
 * Renders one-page PDF reports with Android's PdfDocument and writes them into subfolders of the
 * app's external files directory. createPdf draws fixed text blocks, then passes its page canvas
 * to drawResult, which paints a 270-degree gauge of the result against a fixed threshold, with a
 * caption. createResultsPdf lays out candidate details, theory and hazard perception marks, their
 * verdicts, per-clip marks and an overall verdict. Both follow one order: start a page, draw each
 * block at an absolute position, finish the page, write the file, close the document.
 */
package com.midenia.refactoring.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.midenia.hpt.Test as HptTest
import com.midenia.refactoring.data.config.Config
import com.midenia.theorytest.R
import com.midenia.theorytest.model.Test
import com.midenia.theorytest.model.TestResult
import com.midenia.theorytest.utils.Utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PdfUtils {

    /**
     * Threshold percentage drawn as the gauge's tick and its label; it only sets where the marker
     * sits and plays no part in any verdict.
     */
    private const val correctPercent: Int = 58

    private const val START_ANGLE = 135
    /**
     * The gauge starts at 135 degrees, measured clockwise from the positive x axis as drawArc
     * does, and sweeps 270 degrees to 405, that is 45, leaving a 90-degree gap at the bottom.
     */
    private const val ARC_ANGLE = START_ANGLE * 2

    /**
     * Draws fixed text, then the gauge for result read as a percentage of the arc, with resultText
     * under it; the file in tmp_pdf is created or overwritten, and a write failure propagates
     * after the document is closed.
     */
    fun createPdf(ctx: Context, fileName: String, result: Int, resultText: String): File {
        val pageNumber = 1
        // A null source rectangle draws the whole logo, stretched to fill the 455 by 54 target at
        // (45, 10).
        val logo = BitmapFactory.decodeResource(
            ctx.resources,
            R.drawable.jelly_learn_logo
        )
        val paint = Paint()
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL

        // создание PDF нужных размеров
        val pdfDocument = PdfDocument()
        // Page size is in PostScript points, 595 wide and 842 high; all coordinates below use this
        // space with y growing downward.
        val pageInfo =
            PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()

        // создаем страницу с определенной конфигурацией (размерами)
        val page = pdfDocument.startPage(pageInfo)

        // РИСУЕМ
        page.canvas.drawBitmap(
            logo,
            null,
            RectF(45f, 10f, 500f, 64f),
            null
        )
        val texPaint = TextPaint()
        texPaint.isAntiAlias = true
        texPaint.textSize = 20f
        texPaint.color = Color.BLACK


        // StaticLayout wraps text at the given width, here 400, with normal line spacing and no
        // extra padding.
        val layout: StaticLayout =
            StaticLayout("CIECA Conference  - Naples June 2022", texPaint, 400,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        // A layout always draws from the canvas origin, so translate moves its top-left corner;
        // restore undoes the shift so every following translate is absolute rather than
        // cumulative.
        page.canvas.save()
        page.canvas.translate(100f, 100f)
        layout.draw(page.canvas)
        page.canvas.restore()

        // The layout keeps a reference to this paint and uses it when drawing, so the size change
        // must come after the heading has been drawn.
        texPaint.textSize = 14f


        val layout2: StaticLayout =
            StaticLayout("Thank you for visiting the Jellylearn exhibition stand at CIECA, the results of your Hazard Perception test are below. Hazard Perception is an evidence-based solution to reducing road accidents amongst young drivers aged 18-25. ",
                texPaint,
                500,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false)
        page.canvas.save()
        page.canvas.translate(45f, 130f)
        layout2.draw(page.canvas)
        page.canvas.restore()

        val layout3: StaticLayout =
            StaticLayout("If you would like more information on how you can quicky implement a hazard perception test specific to your country needs to help improve the safety of all road users please contact:",
                texPaint,
                500,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false)
        page.canvas.save()
        page.canvas.translate(45f, 205f)
        layout3.draw(page.canvas)
        page.canvas.restore()

        val layout4: StaticLayout =
            StaticLayout("Alex Carter – Jellylearn Ltd",
                texPaint,
                500,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false)
        page.canvas.save()
        page.canvas.translate(45f, 280f)
        layout4.draw(page.canvas)
        page.canvas.restore()

        val layout5: StaticLayout =
            StaticLayout("Email :",
                texPaint,
                100,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false)
        page.canvas.save()
        page.canvas.translate(45f, 300f)
        layout5.draw(page.canvas)
        page.canvas.restore()

        // Separate blue, underlined paint used only for the contact value placed beside its label.
        val texPaint2 = TextPaint()
        texPaint2.isAntiAlias = true
        texPaint2.textSize = 14f
        texPaint2.color = Color.BLUE
        texPaint2.flags = Paint.UNDERLINE_TEXT_FLAG

        val layout6: StaticLayout =
            StaticLayout("alex.carter@mail.example",
                texPaint2,
                300,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false)
        page.canvas.save()
        page.canvas.translate(100f, 300f)
        layout6.draw(page.canvas)
        page.canvas.restore()

        val layout7: StaticLayout =
            StaticLayout("Mobile : +44 7700900000",
                texPaint,
                400,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false)
        page.canvas.save()
        page.canvas.translate(45f, 320f)
        layout7.draw(page.canvas)
        page.canvas.restore()


        val layout8: StaticLayout =
            StaticLayout("Created in collaboration with Deep River Development",
                texPaint,
                400,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false)
        page.canvas.save()
        page.canvas.translate(45f, 700f)
        layout8.draw(page.canvas)
        page.canvas.restore()

        // рисуем сектор
        drawResult(ctx, page.canvas, result, resultText)


        // закрываем страницу
        pdfDocument.finishPage(page)

        // записываем данные в этот файл
        val dir = File(ctx.getExternalFilesDir(ctx.packageName), "tmp_pdf")
        dir.mkdirs()
        val file = File(dir, fileName)
        try {
            // finishPage has to precede writeTo; use closes the stream after writing, and finally
            // closes the document even when the write throws.
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
        } finally {
            // закрываем документ
            pdfDocument.close()
        }
        return file
    }

    /**
     * Draws the gauge onto a page canvas still open for drawing: a failed-share arc, a
     * passed-share arc, a tick with labels at the threshold, and resultText centred below.
     */
    private fun drawResult(
        context: Context,
        canvas: Canvas,
        result: Int,
        resultText: String,
    ) {
        // Both arc paints are strokes, so drawArc paints a band along the oval outline instead of
        // a filled shape.
        val passTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        passTextPaint.color = ContextCompat.getColor(context, R.color._green)
        passTextPaint.style = Paint.Style.STROKE
        val notPassedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        notPassedTextPaint.color = Utils.getColor(context, R.attr.answer_wrong)
        notPassedTextPaint.style = Paint.Style.STROKE
        // Used for the tick line, where strokeWidth 2 sets its thickness, and for the labels, in a
        // bold font loaded from the assets fonts folder under the name held in a string resource.
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 2f
            typeface = Typeface.createFromAsset(
                context.assets,
                "fonts/${context.getString(R.string.Montserrat_Bold)}"
            )
            color = Color.BLACK
        }


        // The stroke is centred on the oval outline, so with radius 63 the band spans radius 41.5
        // to 84.5.
        val strokeWidthPaint = 43f
        passTextPaint.strokeWidth = strokeWidthPaint
        notPassedTextPaint.strokeWidth = strokeWidthPaint

        val passedPointsText = context.getString(R.string.PASS)

        val oval = RectF()
        // Integer degrees: result 80 gives 80 * 270 / 100 = 216 passed and 20 * 270 / 100 = 54
        // failed; result 33 gives 89 and 180, since each share is truncated separately.
        val passedPercent = result * ARC_ANGLE / 100
        val notPassedPercent = (100 - result) * ARC_ANGLE / 100
        // Left 227, top 400, right 353, bottom 526: a 126-wide square centred on (290, 463) with
        // radius 63.
        oval.set(
            227f,
            (579).toFloat() - 179,
            (579 - 226).toFloat(),
            (579 - 53).toFloat()
        )
        // the stick marks the pass threshold on the scale
        val stickStart = 42.0
        // 63 + 43 * 0.8 = 97.4, which reaches past the band's outer edge at 84.5, while the start
        // at 42 sits at its inner edge near 41.5.
        val stickLength = 63 + strokeWidthPaint * 0.8f
        // Starting one degree early overlaps the passed arc so no seam shows between them: for
        // result 80 the failed arc starts at 135 + 216 - 1 = 350.
        val notPassedStartDegree = START_ANGLE + passedPercent - 1
        // 58 * 270 / 100 truncates to 156, so the tick points at 135 + 156 = 291 degrees, just
        // right of straight up.
        val stickDegree = START_ANGLE + correctPercent * ARC_ANGLE / 100


        // Skipped when no failed share remains, as for result 100, where the sweep is 0.
        if (notPassedPercent > 0)
            canvas.drawArc(oval, notPassedStartDegree.toFloat(), notPassedPercent.toFloat(), false, notPassedTextPaint)
        // Drawn second so the passed colour covers the overlapping degree; useCenter false keeps
        // it a band without lines to the centre.
        canvas.drawArc(oval, START_ANGLE.toFloat(), passedPercent.toFloat(), false, passTextPaint)
        // These hold the sine and cosine. Canvas y grows downward, so (cos,
        // sin) times a radius follows the same clockwise angle as drawArc.
        val stickSin = Math.sin(Math.toRadians(stickDegree.toDouble()))
        val stickCos = Math.cos(Math.toRadians(stickDegree.toDouble()))

        val x = 290.0
        val y = 463.0

        // At 291 degrees cos is about 0.36 and sin about -0.93, so the line runs from about (305,
        // 424) to (325, 372).
        canvas.drawLine(
            (stickCos * stickStart + x).toFloat(),
            (stickSin * stickStart + y).toFloat(),
            (stickCos * stickLength + x).toFloat(),
            (stickSin * stickLength + y).toFloat(),
            textPaint
        )

        // The label anchor is the tick's outer end moved 7 right; drawText treats y as the
        // baseline, so the text sits just above that point.
        val correctPercentX = (stickCos * stickLength + x + 7).toFloat()
        val correctPercentY = (stickSin * stickLength + y).toFloat()


        textPaint.textSize = 16f
        canvas.drawText("$correctPercent%", correctPercentX, correctPercentY, textPaint)
        textPaint.textSize = 14f
        canvas.drawText(
            passedPointsText,
            correctPercentX,
            correctPercentY + 16,
            textPaint
        )
        val resultTextPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 16f
            color = Color.BLACK
        }
        // A 200-wide centred layout translated to x 190 has its centre line at 290, the gauge
        // centre; y 550 is below the oval's bottom at 526.
        val staticLayout = StaticLayout(
            resultText, resultTextPaint, 200,
            Layout.Alignment.ALIGN_CENTER, 1f, 0f, false
        )
        canvas.save()
        canvas.translate(190f, 550f)
        staticLayout.draw(canvas)
        canvas.restore()
    }


    /**
     * Builds the candidate results report in tmp_results, overwriting any file of that name;
     * IOException from writing reaches the caller after the document is closed.
     */
    @Throws(IOException::class)
    fun createResultsPdf(
        ctx: Context,
        fileName: String,
        theoryTest: Test,
        mockResult: TestResult,
        hptTest: HptTest,
        password: String,
        config: Config,
    ): File {
        val resultsDir = File(
            ctx.getExternalFilesDir(ctx.packageName),
            "tmp_results"
        )
        resultsDir.mkdirs()
        // A mark equal to the pass mark counts as a pass: with a pass mark of 44, a total of 44
        // passes and 43 fails.
        val isHptPassed = hptTest.totalMark() >= config.hptPassMark
        // The theory verdict comes from the result object, not from config.mockPassMark, which the
        // report only prints.
        val isTheoryPassed = mockResult.isPassed
        val pdfFile = File(resultsDir, fileName)
        val pdfDocument = PdfDocument()
        val pageInfo =
            PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        // Faces are swapped on one shared paint; each layout is drawn right after it is built,
        // before the next swap, so it keeps its own face.
        val bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val normal = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 20f
            color = Color.BLACK
        }
        // Both use the default locale, hh:mm a giving 12-hour time with an AM/PM marker; date and
        // time come from the same instant.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val now = Date()

        // Candidate text
        textPaint.typeface = bold
        val layout: StaticLayout =
            StaticLayout("Candidate", textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 50f)
        layout.draw(page.canvas)
        page.canvas.restore()

        // Password, date, time completed text
        val infoText = "Password: $password" +
                "\nDate: ${dateFormat.format(now)}" +
                "\nTime completed: ${timeFormat.format(now)}"
        textPaint.typeface = normal
        val layout2: StaticLayout =
            StaticLayout(infoText, textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 80f)
        layout2.draw(page.canvas)
        page.canvas.restore()

        // Overall result text
        val overallResultText = "Overall result" + "\n" +
                if (isTheoryPassed && isHptPassed) "PASS" else "FAIL"
        // Overall shows PASS only when both the theory and the hazard perception verdicts pass;
        // either failing gives FAIL.
        textPaint.typeface = bold
        val layout3: StaticLayout =
            StaticLayout(overallResultText, textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 170f)
        layout3.draw(page.canvas)
        page.canvas.restore()

        //Theory test short result
        textPaint.typeface = bold
        val layout5: StaticLayout =
            StaticLayout("Theory", textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 240f)
        layout5.draw(page.canvas)
        page.canvas.restore()

        // Example: 45 correct of 50 with mockPassMark 43 prints 45/50 questions correct, then Pass
        // mark 43/50.
        val theoryText = "${mockResult.numberOfCorrectAnswers}/${mockResult.totalNumberOfQuestions} questions correct" +
                "\nPass mark ${config.mockPassMark}/${mockResult.totalNumberOfQuestions}"
        textPaint.typeface = normal
        val layout6: StaticLayout =
            StaticLayout(theoryText, textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 270f)
        layout6.draw(page.canvas)
        page.canvas.restore()

        //Theory test result line
        val theoryResultText = if (mockResult.isPassed) {
            "PASS"
        } else {
            "FAIL"
        }
        textPaint.typeface = bold
        val layout7: StaticLayout =
            StaticLayout(theoryResultText, textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 320f)
        layout7.draw(page.canvas)
        page.canvas.restore()

        //HPT test short result
        textPaint.typeface = bold
        val layout8: StaticLayout =
            StaticLayout("Hazard perception", textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 380f)
        layout8.draw(page.canvas)
        page.canvas.restore()

        val hptPointsText = "${hptTest.totalMark()}/${hptTest.possibleMark()} points" +
                "\nPass mark ${config.hptPassMark}/${hptTest.possibleMark()}" + "\n"
        textPaint.typeface = normal
        val layout9: StaticLayout =
            StaticLayout(hptPointsText, textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 405f)
        layout9.draw(page.canvas)
        page.canvas.restore()

        //HPT test result line
        val hptResultText = if (isHptPassed) {
            "PASS"
        } else {
            "FAIL"
        }
        textPaint.typeface = bold
        val layout10: StaticLayout =
            StaticLayout(hptResultText, textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 455f)
        layout10.draw(page.canvas)
        page.canvas.restore()

        // HPT detailed result
        val detailedText = hptTest.results.mapIndexed { index, clipResult ->
            "Video ${index + 1}: ${clipResult.totalMark}/${clipResult.possibleMark}${
                if (clipResult.cheatingType != 0) " (response unacceptable)" else ""
            }"
        }.joinToString("\n")
        // One line per clip, numbered from 1, such as Video 2: 3/5, with the unacceptable note
        // when cheatingType is non-zero; no clips gives empty text.
        textPaint.typeface = normal
        val layout11: StaticLayout =
            StaticLayout(detailedText, textPaint, 500,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        page.canvas.save()
        page.canvas.translate(45f, 480f)
        layout11.draw(page.canvas)
        page.canvas.restore()
        // Same order as createPdf: the page is finished before writeTo, the stream closes after
        // writing, and the document closes even on failure.
        pdfDocument.finishPage(page)

        try {
            FileOutputStream(pdfFile).use { pdfDocument.writeTo(it) }
        } finally {
            pdfDocument.close()
        }
        return pdfFile
    }
}
