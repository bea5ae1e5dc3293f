/*
 * Times a single GET download by reading the stream in 512 KiB blocks. For each block it prints
 * how long the read call took and how many bytes it returned. At the end it prints the total in
 * kilobytes and the time elapsed since just before the request.
 */
package valdator.commons.http.test;

import valdator.commons.http.HTTPUtils;

import java.io.InputStream;

public class HttpSpeedTest
{
    public HttpSpeedTest()
    {

    }

    public void test()
    {
        String path = "http://10.63.47.4/roiwebui/test.zip";
        HTTPUtils httpUtils = new HTTPUtils();

        InputStream is = null;
        long size = 0;

        long time1 = System.currentTimeMillis();
        try
        {
            is = httpUtils.sendGetRequest(path);
            byte[] buffer = new byte[524288];
            int read = 0;
            long time, timeEnd;
            // read the download block by block and log the time each block takes
            while (true)
            {
                time = System.currentTimeMillis();
                // read returns -1 at end of stream. With a non-empty buffer it blocks until at
                // least one byte arrives, so a block can be much shorter than 524288 bytes.
                read = is.read(buffer, 0, buffer.length);
                if (read <= 0)
                {
                    break;
                }
                timeEnd = System.currentTimeMillis();
                System.err.println("Time block: " + (timeEnd - time) + ", " + read);
                size += read;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace(System.err);
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace(System.err);
                }
            }
        }

        long timeEnd1 = System.currentTimeMillis();
        // Integer division truncates, so 1,500,000 bytes prints as 1464 kb. This also runs after a
        // failure and reports whatever was read before it.
        System.err.println((size / 1024) + " kb read in " + (timeEnd1 - time1));
        System.err.println("Finished");

    }

    public static void main(String[] args)
    {
        HttpSpeedTest httpsTest = new HttpSpeedTest();
        httpsTest.test();
    }
}
