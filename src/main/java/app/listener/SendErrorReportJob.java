/*
 * Suspend-lambda body that reports an error to a remote endpoint and returns true on success or
 * false on any exception. It URL-encodes six key=value pairs (AppName, ClassName, Error, Brand,
 * Model and ApiLevel) and joins them with &. It writes this form body to the reports server's
 * /error.php and reads the response to complete the exchange. create and invoke follow the
 * suspend-lambda contract: each call builds a fresh copy holding the same context, class name and
 * text, and runs invokeSuspend once with no suspension point.
 */
package app.listener;

import android.content.Context;
import android.os.Build;

import com.elrotor.nature.photo.frames.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.elrotor.nature.photo.frames.ErrorReport$send$result$1", f = "ErrorReport.kt", l = {}, m = "invokeSuspend")
public final class SendErrorReportJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final String className;
    public final Context context;
    public final String text;

    public SendErrorReportJob(Context context, String className, String text, Continuation<Object> completion) {
        super(2, completion);
        this.context = context;
        this.className = className;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // A new instance per launch keeps run state separate; only the three captured values are
        // carried over.
        return new SendErrorReportJob(this.context, this.className, this.text, (Continuation<Object>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> completion) {
        return ((SendErrorReportJob) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any network work starts.
        ResultKt.throwOnFailure(result);
        boolean ok = true;
        try {
            String nameEncoded = "AppName";
            // Keys and values each go through URLEncoder with UTF-8, so a value like "a b&c"
            // becomes "a+b%26c" and cannot break the & separators.
            String name = URLEncoder.encode(nameEncoded, "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name), "UTF-8");
            StringBuilder append = new StringBuilder();
            String clsNameEncoded = "ClassName";
            String data = append.append(name).append("&").append(URLEncoder.encode(clsNameEncoded, "UTF-8")).append("=").append(URLEncoder.encode(className, "UTF-8")).toString();
            String errEncoded = "Error";
            String data1 = data + "&" + URLEncoder.encode(errEncoded, "UTF-8") + "=" + URLEncoder.encode(text, "UTF-8");
            StringBuilder append1 = new StringBuilder();
            String brandEncoded = "Brand";
            String data2 = append1.append(data1).append("&").append(URLEncoder.encode(brandEncoded, "UTF-8")).append("=").append(URLEncoder.encode(Build.BRAND, "UTF-8")).toString();
            StringBuilder append2 = new StringBuilder();
            String modelEncoded = "Model";
            String data3 = append2.append(data2).append("&").append(URLEncoder.encode(modelEncoded, "UTF-8")).append("=").append(URLEncoder.encode(Build.MODEL, "UTF-8")).toString();
            // ApiLevel is the last pair, so the body ends without a trailing &, for example
            // "...&ApiLevel=33".
            String data4 = (data3 + "&") + (URLEncoder.encode("ApiLevel", "UTF-8") + "=") + URLEncoder.encode("" + Build.VERSION.SDK_INT, "UTF-8");
            URLConnection connection = new URL(AppConstant.getReportsServer() + "/error.php").openConnection();
            // For an HTTP URL, enabling output turns the request into a POST that carries the form
            // body.
            connection.setDoOutput(true);
            // The writer uses the platform default charset, which does not matter here because URL
            // encoding leaves only ASCII characters.
            OutputStreamWriter stream = new OutputStreamWriter(connection.getOutputStream());
            try {
                stream.write(data4);
                stream.flush();
            } finally {
                stream.close();
            }
            // Opening the input stream completes the request, and closing it releases the
            // connection. An HTTP error status throws here and the result becomes false.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
        } catch (Exception e) {
            // Any failure, whether in encoding, in connecting or an error reply, is reported as
            // false rather than thrown to the caller.
            ok = false;
        }
        return Boolean.valueOf(ok);
    }
}
