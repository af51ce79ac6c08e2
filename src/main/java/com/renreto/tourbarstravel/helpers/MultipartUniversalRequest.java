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
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.CharsetUtils;

public class MultipartUniversalRequest extends Request<String> {

    /**
     * The constructor replaces this with "attachmentFile" before the entity is built.
     */
    private String FILE_PART_NAME = "files";
    MultipartEntityBuilder entity = MultipartEntityBuilder.create();
    HttpEntity httpentity;
    private final Response.Listener<String> mListener;
    private final MultipartProgressListener multipartProgressListener;
    /**
     * Must not be null, because buildMultipartEntity iterates it in the constructor. A null key or
     * value also throws there, at toString.
     */
    private HashMap<String, String> mParamMap;
    private final File mFilePart;
    private long fileLength = 0L;

    public MultipartUniversalRequest(String url, HashMap<String, String> params, String filePath, Response.ErrorListener errorListener,
                                     Response.Listener<String> listener, MultipartProgressListener pl)
    {
        super(Method.POST, url, errorListener);

        this.mListener = listener;
        this.mFilePart = new File(filePath);
        // A missing file gives a length of 1, not 0, so the float division cannot divide by zero.
        // With no file, the text parts alone are counted against 1. A 300-byte body, for example,
        // reports 30000.
        this.fileLength = mFilePart.exists() ? mFilePart.length() : 1;
        this.FILE_PART_NAME = "attachmentFile";
        this.multipartProgressListener = pl;
        this.mParamMap = params;
        entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        try {
            entity.setCharset(CharsetUtils.get("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        buildMultipartEntity();

        httpentity = entity.build();
    }


    /**
     * Add String parameter.
     *
     * @param param        variable name
     * @param stringData   String data that is posted as parameter
     */
    public void addStringBody(final String param,final String stringData)
    {
        ContentType contentType = ContentType.create("text/plain",
                "UTF-8");
        // Each parameter becomes a text/plain part in UTF-8, named by its map key.
        entity.addPart(param, new StringBody(stringData, contentType));
    }

    private void buildMultipartEntity()
    {
        // Both branches give image/jpg, so any attached file is sent with that type.
        ContentType type = ContentType.create("image/jpg");
        if(mFilePart.getName().endsWith("gif") || mFilePart.getName().endsWith("GIF"))
            type = ContentType.create("image/jpg");
        // When the path does not exist, only the text parts are sent.
        if(mFilePart.exists())
            entity.addPart(FILE_PART_NAME, new FileBody(mFilePart, type, mFilePart.getName()));
        for (Map.Entry<String, String> entry : mParamMap.entrySet()) {
            addStringBody(entry.getKey().toString(),entry.getValue().toString());
        }
    }

    @Override
    public String getBodyContentType()
    {
        return httpentity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // On an IOException the bytes already buffered are returned as the body.
            httpentity.writeTo(new CountingOutputStream(bos, fileLength, multipartProgressListener));
        }
        catch (IOException e)
        {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }

        return bos.toByteArray();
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
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            Log.e("header", entry.getKey()+" : "+entry.getValue());
        }

        // Requests to the IP lookup host never carry the session headers. A null token leaves out
        // only the token header.
        if (SettingsHelper.settings.loggedIn
                && !getUrl().contains("pro.ip-api.com"))
        {
            if(SettingsHelper.settings.tokenReg.token != null)
                headers.put("Renreto-Token-Session", SettingsHelper.settings.tokenReg.token);
            headers.put("Renreto-User-Id", "" + SettingsHelper.settings.tokenReg.userId);

        }

        headers.put("Renreto-Device-App", "Droid App");

        return headers;
    }

    /**
     * This is the delegate we use to publish the progress
     */
    public static class CountingOutputStream extends FilterOutputStream
    {

        private final MultipartProgressListener progListener;
        private long transferred;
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
            out.write(buffer, offset, length);

            if (progListener != null)
            {
                this.transferred += length;
                // The float division gives, for 1024 of 4096 bytes, 0.25 * 100 = 25. This version
                // has no try, so an exception from the write or the listener reaches getBody.
                // There only an IOException is caught.
                this.progListener.transferred(this.transferred, (int)((float) transferred / fileLength * 100.0F));
            }

        }

        @Override
        public void write(int oneByte) throws IOException
        {
            out.write(oneByte);
            if (progListener != null)
            {
                this.transferred ++;
                this.progListener.transferred(this.transferred, (int)((float) transferred / fileLength * 100.0F));
            }
        }


    }

    public interface MultipartProgressListener
    {
        /**
         * num is the cumulative byte count and progress is the truncated percentage.
         */
        void transferred(long num, int progress);
    }
}
