/*
 * Tests the image download helper and the full-screen image viewer against the JDK's HttpServer,
 * which serves one generated PNG on loopback. The download test checks scaling to a pixel limit
 * and that an unreachable address raises IOException. The viewer test checks the starting page and
 * that a failed load keeps the placeholder. setUp and tearDown start and stop the server around
 * each test and clear the viewer's static image list.
 */
package com.example.e_yuan_loan.uitl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.ImageViewActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTaskTest {

    private HttpServer server;
    private String pngUrl;

    /** Serves a 400 x 300 PNG on loopback. */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 400 x 300 RGB image is encoded once, and every request receives the same bytes.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port; pngUrl reads the bound port back from the
        // server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            // Sending the length up front gives the response a fixed Content-Length instead of
            // chunked encoding; try-with-resources closes the body, which ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        pngUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The image list is static, so leaving it set would carry it into the next test.
        ImageViewActivity.images = null;
    }

    private static String deadUrl() throws IOException {
        // Binding port 0 and closing the socket yields a port that had no listener a moment ago,
        // so a connection there is normally refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return "http://127.0.0.1:" + port + "/a.png";
    }

    @Test
    public void downloadIsScaledWithinThePixelLimitAndADeadAddressThrows() throws Exception {
        // The source has 120000 pixels against a limit of 30000; halving both sides gives 200 x
        // 150 = 30000, which fits, so that is the expected size.
        Bitmap bitmap = new ImageDownloadTask().getBitmap(pngUrl, 100 * 300, true);
        assertEquals(200, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
        try {
            new ImageDownloadTask().getBitmap(deadUrl(), 100 * 300, true);
            // Reached only if the call returns instead of throwing.
            fail("no IOException");
        } catch (IOException expected) {
        }
    }

    @Test
    public void viewerStartsAtTheTappedImageAndKeepsThePlaceholderOnFailure() throws Exception {
        // Page 0 points at the dead address, page 1 at the served PNG.
        ImageViewActivity.images = new ArrayList<String>(Arrays.asList(deadUrl(), pngUrl));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("imagesint", 1);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The reachable image replaces its placeholder; the dead one keeps it.
        TestSupport.waitFor(() -> drawableWidth(page(pager, 1)) == 400, 5000);
        assertEquals(activity.getResources().getDrawable(R.drawable.ic_icon).getIntrinsicWidth(),
                drawableWidth(page(pager, 0)));
    }

    /** The page laid out at the given position of the pager, counted from the current page. */
    private static ImageView page(ViewPager pager, int position) {
        // ViewPager places page n at n times its width and the current page sits at scrollX, so
        // with page 1 current and a width of 480, page 0 is found at left scrollX - 480.
        int left = pager.getScrollX() + (position - pager.getCurrentItem()) * pager.getWidth();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == left) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        // Pages outside the range the pager keeps are not children, so asking for one ends the
        // test here.
        throw new AssertionError("no page " + position);
    }

    private static int drawableWidth(ImageView view) {
        return view.getDrawable().getIntrinsicWidth();
    }
}
