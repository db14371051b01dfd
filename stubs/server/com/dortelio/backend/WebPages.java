package com.dortelio.backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The web pages of data/web (agreement, policy, custom, about, feedback, vip_ad). A feedback form
 * posted to /web/feedback.html is kept.
 */
class WebPages {
    static void routes(Backend b) {
        b.page("/web/", ex -> {
            if (ex.getRequestMethod().equals("POST") && ex.getRequestURI().getPath().equals("/web/feedback.html")) {
                b.state.feedback.add(new Backend.Call(ex, b.state).param("text"));
                Backend.send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body><p>感谢您的反馈，我们会尽快处理。</p></body></html>");
                return;
            }
            File page = new File(b.state.dir, "web/" + new File(ex.getRequestURI().getPath()).getName());
            if (!page.isFile()) {
                Backend.send(ex, 404, "text/plain", "not found");
                return;
            }
            Backend.send(ex, 200, "text/html; charset=utf-8", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        });
    }
}
