/*
 * Drives the report screen through one callback class whose kind, fixed at construction, picks
 * what each call does. Kinds 0 and 1 submit lists to the report or deposit adapter. Kind 2
 * rebuilds the recycler view and shows a fullscreen ad once while the state is 1. Other kinds need
 * a Boolean and run handleAction. There, kind 3 runs the rewarded-ad flow, and any other kind
 * builds a two-page PDF report into a PdfBuilderHolder. That holder then goes to checkCache on a
 * background coroutine with AdDialogAction kind 0.
 */
package app.report

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import android.text.Layout
import android.util.Log
import android.widget.Toast
import app.ads.AdFlags as AdState
import app.ads.RewardCallback as RewardEarnedAction
import app.ads.RewardCallbackAdapter as RewardListener
import app.core.FactoryLambda as ReportFragmentCallback
import app.prefetch.checkCache
import app.export.PdfPageCallback
import app.support.AppHelpers.Companion.getImagePath
import app.network.isInternetAvailable
import app.pdfconfig.PdfColorMode
import app.pdfconfig.PdfMargins
import app.pdfconfig.PdfOrientation
import app.pdfdocument.PdfBuilderHolder
import app.pdfdocument.PdfDocumentBuilder
import app.pdfstyle.CellStyle
import app.pdfstyle.TextStyle
import app.pdftable.CellText
import com.altanex.feature.domain.entity.OutputDataString
import com.altanex.feature.presentation.page.report.ReportFragment
import items.ReportItem
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFragmentAction(private val fragment: ReportFragment, private val kind: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // The List overload below is chosen here; it throws NullPointerException if the list
            // is null.
            0, 1 -> invoke(it as List<*>?)
            2 -> {
                // A null state takes the same branch as any state other than 1.
                val state = it as Int?
                if (state == null || state != 1) {
                    // Clearing the flag lets the ad show again the next time the state becomes 1.
                    fragment.isFullscreenAdShown = false
                    fragment.setupRecyclerView()
                } else {
                    fragment.setupRecyclerView()
                    // Show the fullscreen ad only once until the state leaves 1 again
                    if (!fragment.isFullscreenAdShown) {
                        fragment.isFullscreenAdShown = true
                        val fullscreenAds = fragment.interstitialAdManager
                        val activity = fragment.requireActivity()
                        // EmptyAction is passed as the callback, so nothing runs after the ad.
                        fullscreenAds.showAd(activity, EmptyAction)
                    }
                }
            }
            else -> {
                // The cast only checks the argument type: a non-Boolean throws ClassCastException
                // before handleAction runs.
                it as Boolean
                handleAction()
            }
        }
    }

    /**
     * The element casts are unchecked, so only nullness is enforced here; kind 0 goes to the
     * report adapter and any other kind to the deposit adapter.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(list: List<*>?) {
        when(kind)
        {
            0 -> {
                fragment.reportAdapter.submitList(list!! as List<ReportItem>)

            }
            else -> {
                fragment.depositAdapter.submitList(list!! as List<OutputDataString>)
            }
        }
    }

    fun handleAction() {
        when (kind) {
            3 -> {
                val rewardedAd = fragment.rewardedAdManager
                val activity = fragment.requireActivity()
                val onRewarded = ReportFragmentCallback(fragment, 5)
                val applicationContext = activity.applicationContext

                // The connection is checked first: when offline, only a toast is shown and the
                // reward is not granted.
                if (!applicationContext.isInternetAvailable()) {
                    Toast.makeText(
                        activity,
                        "No Internet connection, please check your internet connection",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (AdState.adsDisabled) {
                    // With ads disabled, the reward is granted at once without showing anything.
                    onRewarded.invoke()
                } else {
                    val tag = rewardedAd.tag
                    // No second ad is shown while one is already on screen; the request is only
                    // logged.
                    if (AdState.adShowing) {
                        Log.d(tag, "Ad Already Showing")
                    } else {
                        val ad = rewardedAd.rewardedAd
                        if (ad == null) {
                            // No ad to show: grant the reward and load the next ad
                            Log.d(tag, "Ad not Loaded")
                            onRewarded.invoke()
                            rewardedAd.loadAd()
                        } else {
                            // The reward is handled by the listener passed to show(), while
                            // onRewarded is reached through the content callback set below.
                            ad.show(activity, RewardListener(0, RewardEarnedAction))
                            // rewardedAd.rewardedAd is read again, so the content callback is set only if
                            // an ad is still held after show().
                            rewardedAd.rewardedAd?.setFullScreenContentCallback(
                                com.google.ads.mediation.AdContentCallback(rewardedAd, onRewarded, 2)
                            )
                        }
                    }
                }
            }

            else -> {
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()

                // Both chart images are read from files by name; BitmapFactory.decodeFile returns
                // null if a file cannot be decoded.
                val imagePiePath = getImagePath(context, "pie_chart.jpg")

                val imageBarPath = getImagePath(context, "bar_chart.jpg")

                val pdfBuilderHolder = PdfBuilderHolder()
                pdfBuilderHolder.context = context

                val pdfFileName = "AmorReport.pdf"
                // The PDF goes into the images folder under the cache directory, for example
                // cacheDir/images/AmorReport.pdf.
                val pdfFilePath = "${pdfBuilderHolder.context.cacheDir.absolutePath}/images/$pdfFileName"
                val pdfFile = File(pdfFilePath)

                val builder = PdfDocumentBuilder(context, pdfFile)
                val pageConfig = builder.pageConfig
                pageConfig.colorMode = PdfColorMode.COLOR
                pageConfig.mediaSize = PrintAttributes.MediaSize.ISO_A4
                pageConfig.margins = PdfMargins(15, 15, 15, 15)
                pageConfig.orientation = PdfOrientation.PORTRAIT
                builder.pageCallbacks.add(PdfPageCallback())

                // Build the print attributes from the page settings and start the first page
                val colorMode = when (pageConfig.colorMode.ordinal) {
                    0 -> PrintAttributes.COLOR_MODE_MONOCHROME
                    1 -> PrintAttributes.COLOR_MODE_COLOR
                    else -> throw NoWhenBranchMatchedException()
                }
                // A landscape orientation rotates the media size with asLandscape; portrait keeps
                // A4 as set.
                val mediaSize = if (pageConfig.orientation == PdfOrientation.PORTRAIT) {
                    pageConfig.mediaSize
                } else {
                    pageConfig.mediaSize.asLandscape()
                }
                val margins = pageConfig.margins
                // PrintAttributes.Margins takes mils, so each margin of 15 is 15/1000 inch.
                builder.printAttributes = PrintAttributes.Builder()
                    .setColorMode(colorMode)
                    .setMediaSize(mediaSize)
                    .setMinMargins(PrintAttributes.Margins(margins.left, margins.top, margins.right, margins.bottom))
                    .build()
                // The attributes must be set before the document is created from them, and the
                // document must be stored before its first page is started.
                val document = PrintedPdfDocument(context, builder.printAttributes)
                builder.document = document
                builder.page = document.startPage(builder.pageNumber)
                // Drawing starts below the top margin, so cursorY is advanced before anything is
                // written.
                builder.cursorY += builder.topMargin()
                builder.dispatchPageStart(0)
                builder.prepareCanvas()
                // Every later step reaches the builder through requireBuilder, so it must be
                // stored here before any drawing.
                pdfBuilderHolder.builder = builder

                val titleStyle = TextStyle().apply {
                    textSize = 17
                    applyAlignment(Layout.Alignment.ALIGN_CENTER)
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
                pdfBuilderHolder.requireBuilder().textRenderer().drawText("Amortizing Schedule", titleStyle)

                pdfBuilderHolder.requireBuilder().nextLine()

                // This one rows list feeds both tables; it is cleared after the summary table is
                // drawn.
                pdfBuilderHolder.rows = LinkedList()
                pdfBuilderHolder.cellTextStyle = TextStyle().apply {
                    textSize = 12
                    applyAlignment(Layout.Alignment.ALIGN_CENTER)
                }


                pdfBuilderHolder.tableStyle = CellStyle().apply {
                    fillColor = "#000000"
                    fillOpacity = 128
                    borderWidth = 2
                }

                pdfBuilderHolder.labelTextStyle = TextStyle().apply {
                    textColor = "#000000"
                    textSize = 12
                    applyAlignment(Layout.Alignment.ALIGN_NORMAL)
                }


                // reportResult must be set before export, or !! throws.
                val reportData = viewModel.reportResult!!

                // Newlines become spaces, so the summary is passed as a single line of text.
                val summaryText = reportData.getSummaryText().replace("\n", " ")
                pdfBuilderHolder.requireBuilder().textRenderer().drawText(summaryText, pdfBuilderHolder.cellTextStyle)
                pdfBuilderHolder.requireBuilder().nextLine()

                val pieChartBitmap = BitmapFactory.decodeFile(imagePiePath)
                pdfBuilderHolder.addImage(pieChartBitmap, 200)

                // summaryItems must hold a value, or !! throws.
                val summaryItems = viewModel.summaryItems.value!!
                // For a content width of 500, width is 200 and titleOffset is (500 - 400) / 2 =
                // 50, which is half the space left beside the two columns.
                val width = (pdfBuilderHolder.requireBuilder().contentWidth() / 2.5).toInt()

                val titleOffset = ((pdfBuilderHolder.requireBuilder().contentWidth() - width * 2) / 2)

                val textStyleTitle = TextStyle().apply {
                    textSize = 16
                    applyAlignment(Layout.Alignment.ALIGN_NORMAL)
                }

                pdfBuilderHolder.requireBuilder().textRenderer().drawText("Loan Summary", textStyleTitle, offsetX = titleOffset)

                pdfBuilderHolder.requireBuilder().addSpace(5)


                // Each summary item becomes one row with a label cell and a value cell of equal
                // width.
                for (loan in summaryItems) {
                    pdfBuilderHolder.rows.add(LinkedList<CellText>().apply {
                        add(CellText(loan.label, pdfBuilderHolder.labelTextStyle, width))
                        add(CellText(loan.value, pdfBuilderHolder.labelTextStyle, width))
                    })
                }

                val summaryBuilder = pdfBuilderHolder.requireBuilder()
                // The summary table is drawn now, before rows is cleared for the schedule.
                summaryBuilder.tableRenderer.drawTable(pdfBuilderHolder.rows, pdfBuilderHolder.tableStyle)

                summaryBuilder.addSpace(14)

                val barChartBitmap = BitmapFactory.decodeFile(imageBarPath)
                // The bar chart gets twice the summary column width: for a content width of 500
                // this is 400, the same as both summary columns.
                pdfBuilderHolder.addImage(
                    barChartBitmap,
                    ((pdfBuilderHolder.requireBuilder().contentWidth() * 2 / 2.5).toInt())
                )

                // scheduleRows must hold a value or !! throws; isYearlyView, set by the view-mode
                // switch, decides whether section headers are added.
                val scheduleRows = viewModel.scheduleRows.value!!
                val isYearlyView = viewModel.isYearlyView
                val sectionHeaders = viewModel.sectionHeaders

                // Without clearing, the summary rows would be repeated at the top of the schedule
                // table.
                pdfBuilderHolder.rows.clear()

                // The schedule always begins on a fresh page.
                pdfBuilderHolder.requireBuilder().startNewPage()
                // Five columns share the width equally: a content width of 500 gives 100 per
                // column.
                val columnWidth = pdfBuilderHolder.requireBuilder().contentWidth() / 5


                val textItem = TextStyle().apply {
                    textSize = 12
                    applyAlignment(Layout.Alignment.ALIGN_CENTER)
                }

                val headerTextTitle = TextStyle().apply {
                    textSize = 12
                    typeface = Typeface.DEFAULT_BOLD
                    applyAlignment(Layout.Alignment.ALIGN_CENTER)
                }

                val textSection = TextStyle().apply {
                    textSize = 12
                    typeface = Typeface.DEFAULT_BOLD
                    applyAlignment(Layout.Alignment.ALIGN_NORMAL)
                }

                // Header row
                val headerCells = LinkedList<CellText>().apply {
                    add(CellText("#", headerTextTitle, columnWidth))
                    add(CellText("Payment", headerTextTitle, columnWidth))
                    add(CellText("Principal", headerTextTitle, columnWidth))
                    add(CellText("Interest", headerTextTitle, columnWidth))
                    add(CellText("Loan Balance", headerTextTitle, columnWidth))
                }
                pdfBuilderHolder.rows.add(headerCells)

                // Data rows
                if (isYearlyView) {
                    // In the yearly view there are no section headers: each item becomes one
                    // five-cell row.
                    for ((i, item) in scheduleRows.withIndex()) {
                        pdfBuilderHolder.rows.add(LinkedList<CellText>().apply {
                            add(
                                CellText(
                                    item.number!!,
                                    textItem,
                                    columnWidth
                                )
                            )
                            add(CellText(item.payment, textItem, columnWidth))
                            add(CellText(item.principal, textItem, columnWidth))
                            add(
                                CellText(
                                    item.interest!!,
                                    textItem,
                                    columnWidth
                                )
                            )
                            add(CellText(item.balance, textItem, columnWidth))
                        })
                    }
                } else {
                    var headerIndex = 0

                    // sectionHeaders must be non-empty whenever scheduleRows is, and its row indices
                    // must ascend, because only the current entry is compared on each row.
                    for ((i, item) in scheduleRows.withIndex()) {
                        // A section header row goes before the row at the header's index
                        val monthHeader = sectionHeaders[headerIndex]
                        // For headers [(0, "A"), (12, "B")], row 0 gets header A and headerIndex
                        // moves to 1; rows 1 to 11 get none, and row 12 gets header B.
                        if (monthHeader.first == i) {

                            pdfBuilderHolder.rows.add(LinkedList<CellText>().apply {
                                val headerText =
                                    "          ${monthHeader.second}"
                                add(
                                    CellText(
                                        headerText,
                                        textSection,
                                        pdfBuilderHolder.requireBuilder().contentWidth()
                                    )
                                )
                            })
                            // The index stops at the last header, so that header is compared on
                            // every remaining row but matches only at its own row index.
                            if (headerIndex < sectionHeaders.size - 1) {
                                headerIndex++
                            }
                        }
                        pdfBuilderHolder.rows.add(LinkedList<CellText>().apply {
                            add(
                                CellText(
                                    item.number!!,
                                    textItem,
                                    columnWidth
                                )
                            )
                            add(CellText(item.payment, textItem, columnWidth))
                            add(CellText(item.principal, textItem, columnWidth))
                            add(
                                CellText(item.interest!!, textItem, columnWidth)
                            )
                            add(CellText(item.balance, textItem, columnWidth))
                        })
                    }
                }
                val tableBuilder = pdfBuilderHolder.requireBuilder()
                tableBuilder.textRenderer().drawText("", pdfBuilderHolder.labelTextStyle)
                tableBuilder.addSpace(14)

                // The header row, section rows and data rows are drawn as one table in the order
                // they were added.
                tableBuilder.tableRenderer.drawTable(pdfBuilderHolder.rows, pdfBuilderHolder.tableStyle)
                tableBuilder.addSpace(14)


                val fragmentAction = AdDialogAction(viewModel, 0)
                // checkCache runs in a new scope on Dispatchers.Default and gets the finished
                // holder along with AdDialogAction kind 0, which opens PdfExportScreen when it is
                // called with a Boolean.
                CoroutineScope(Dispatchers.Default).launch { checkCache(pdfBuilderHolder, fragmentAction) }

            }
        }
    }
}
