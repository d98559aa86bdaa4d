package com.melrivo.web.helper.aws;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.stubs.CloudStandIn;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.util.DateUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AWSDevServiceTest {

	@Test
	void uploadsToTheBucketAndDownloadsTheSameBytes(@TempDir Path dir) throws Exception {
		CloudStandIn s3 = CloudStandIn.start();
		File file = Files.writeString(dir.resolve("report.txt"), "quarterly numbers").toFile();
		AWSDevService service = new AWSDevService();
		assertThatThrownBy(() -> service.uploadFile(file)).isInstanceOf(BizException.class);

		service.init("webhelper-bucket", "access", "secret", "https://cdn.melrivo.com");
		service.init();
		String url = service.uploadFile(file);
		String prefix = "https://cdn.melrivo.com/upload/" + DateUtil.getCurrentDate("yyyyMMdd") + "/";
		assertThat(url).matches(prefix.replace(".", "\\.") + "\\w{10}_report\\.txt");
		String key = url.substring("https://cdn.melrivo.com/".length());
		assertThat(s3.objects.get("webhelper-bucket/" + key)).asString().isEqualTo("quarterly numbers");
		assertThat(service.downloadFile(key).getInputStream().readAllBytes()).asString().isEqualTo("quarterly numbers");
	}
}
