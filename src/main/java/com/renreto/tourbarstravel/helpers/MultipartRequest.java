package com.renreto.tourbarstravel.helpers;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.CharsetUtils;

public class MultipartRequest extends Request<String> {

    HttpEntity httpentity;

    /**
     * The constructor replaces this with "file" before buildMultipartEntity runs, so the part is
     * always sent under "file".
     */
    private String FILE_PART_NAME = "files";
    private long fileLength = 0L;
    private final Response.Listener<String> mListener;
    private final MultipartProgressListener multipartProgressListener;
    private final File mFilePart;
    MultipartEntityBuilder entity = MultipartEntityBuilder.create();

    public MultipartRequest(String url, File mFilePart, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, MultipartProgressListener pl)
    {
        super(Method.POST, url, errorListener);

        this.mListener = listener;
        this.mFilePart = mFilePart;
        // A missing file gives a length of 0, which the progress division in CountingOutputStream
        // depends on.
        this.fileLength = mFilePart.exists() ? mFilePart.length() : 0;
        this.FILE_PART_NAME = "file";
        this.multipartProgressListener = pl;

        entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        try {
            entity.setCharset(CharsetUtils.get("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        buildMultipartEntity();

        // build must come after buildMultipartEntity, or the entity would have no file part.
        httpentity = entity.build();
    }

    private void buildMultipartEntity()
    {
        // Both branches give image/jpg, so every file is sent with that content type whatever its
        // extension.
        ContentType type = ContentType.create("image/jpg");
        if(mFilePart.getName().endsWith("gif") || mFilePart.getName().endsWith("GIF"))
            type = ContentType.create("image/jpg");
        entity.addPart(FILE_PART_NAME, new FileBody(mFilePart, type, mFilePart.getName()));
    }

    @Override
    public String getBodyContentType()
    {
        // The value includes the boundary that the builder generated for this entity.
        return httpentity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // On an IOException only the log line is written, and the bytes already buffered are
            // returned as the body.
            httpentity.writeTo(new CountingOutputStream(bos, fileLength, multipartProgressListener));
        }
        catch (IOException e)
        {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }

        return bos.toByteArray();
    }

    /**
     * This is the delegate we use to publish the progress
     */
    public static class CountingOutputStream extends FilterOutputStream
    {

        private final MultipartProgressListener progListener;
        private long transferred;
        /**
         * The count covers the whole multipart body, including boundaries and part headers.
         * Transferred bytes can therefore pass fileLength, and progress can exceed 100.
         */
        private long fileLength;

        public CountingOutputStream(final OutputStream out,long fileLength, 
                                    MultipartProgressListener progressCallback)
        { 
            super(out);
            this.fileLength = fileLength;
            this.progListener = progressCallback;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException
        {
            try {
                out.write(buffer, offset, length);
                if (progListener != null)
                {
                    this.transferred += length;
                    // The multiplication is done in long before the division, so 512 of 2048 bytes
                    // gives 51200 / 2048 = 25. When fileLength is 0 the division throws. The catch
                    // absorbs this after the bytes have been written, so the listener is not
                    // called.
                    int progress = (int) (transferred * 100 / fileLength);
                    this.progListener.transferred(this.transferred,progress);

                }
            } catch (Exception e) {
            }
        }

        @Override
        public void write(int oneByte) throws IOException
        {
            try {
                out.write(oneByte);
                if (progListener != null)
                {
                    this.transferred ++;
                    int progress = (int) (transferred * 100 / fileLength);
                    this.progListener.transferred(this.transferred, progress);
                }
            } catch (Exception e) {
            }
        }


    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "UTF-8");
            return Response.success(parsed, getCacheEntry());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            parsed = new String(response.data);
            return Response.success(parsed, getCacheEntry());
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String>  getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // At this point the map holds only the Accept header, so only that is logged.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            Log.e("header", entry.getKey()+" : "+entry.getValue());
        }

        // Requests to the IP lookup host never carry the session headers.
        if (SettingsHelper.settings.loggedIn
                && !getUrl().contains("pro.ip-api.com"))
        {
            // A null token leaves out only the token header; the user id is still sent.
            if(SettingsHelper.settings.tokenReg.token != null)
                headers.put("Renreto-Token-Session", SettingsHelper.settings.tokenReg.token);
            headers.put("Renreto-User-Id", "" + SettingsHelper.settings.tokenReg.userId);

        }
        headers.put("Renreto-Device-App", "Droid App");

        return headers;
    }

    public interface MultipartProgressListener
    {
        /**
         * num is the cumulative byte count and progress is the percentage derived from it.
         */
        void transferred(long num, int progress);
    }
}
