/*
 * Exercises the file service as FileExample.ImageService configures it: uploads are stored under a
 * fresh temporary directory and recorded in the file_info table through the helper session. Each
 * test starts from an empty table and a new service. The tests cover storage, lookup, update and
 * delete, refusal of bad uploads, thumbnails and their links to originals, EXIF rotation and
 * cropping, and the AbFileDao mapper used directly. Helper methods build a rotated JPEG by
 * splicing in a segment, and wrap an upload to track which of its input streams stay unclosed.
 */
package com.melrivo.web.helper.service;

import static com.melrivo.example.FileExample.image;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.example.FileExample.ImageService;
import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.util.DateUtil;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.mock.web.MockMultipartFile;

class AbFileServiceTest {

	@TempDir
	Path dir;
	String uploadPath;
	ImageService files;
	SqlSessionTemplate session;

	@BeforeEach
	void start() throws Exception {
		// The trailing slash matters: stored paths are expected to be uploadPath followed directly
		// by the date folder.
		uploadPath = dir + "/upload/";
		session = TestDb.session("helper");
		files = new ImageService(uploadPath, session);
		TestDb.jdbc().update("DELETE FROM file_info");
	}

	private FileInfoVO row(long fileIdx) {
		// Reads the row back by key, so assertions see what was persisted rather than the object
		// the service returned.
		return files.getFileInfo(FileInfoVO.n().setFileIdx(fileIdx)).get(0);
	}

	private BufferedImage read(FileInfoVO info) throws Exception {
		return ImageIO.read(new File(info.getFullpathFilename()));
	}

	/** A JPEG whose EXIF orientation is 6, spliced in after the JFIF segment. */
	private MockMultipartFile rotatedJpeg() throws Exception {
		byte[] jpeg = image("turned.jpg", "jpg", 400, 200).getBytes();
		byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
				0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
		// Gives the offset just past the first segment after the start-of-image marker. Bytes 4
		// and 5 hold that segment's big-endian length, which counts those two bytes but not the
		// marker, so a length of 16 gives 4 + 16 = 20.
		int at = 4 + ((jpeg[4] & 0xFF) << 8 | (jpeg[5] & 0xFF));
		// The output is the head, then the new segment, then the rest, so it is longer than the
		// source by exactly exif.length.
		byte[] out = new byte[jpeg.length + exif.length];
		System.arraycopy(jpeg, 0, out, 0, at);
		System.arraycopy(exif, 0, out, at, exif.length);
		System.arraycopy(jpeg, at, out, at + exif.length, jpeg.length - at);
		return new MockMultipartFile("file", "turned.jpg", "image/jpeg", out);
	}

	/** The upload, whose streams stay in open until they are closed. */
	private static MockMultipartFile handingOut(MockMultipartFile file, List<InputStream> open) throws Exception {
		return new MockMultipartFile(file.getName(), file.getOriginalFilename(), file.getContentType(), file.getBytes()) {
			@Override
			public InputStream getInputStream() throws IOException {
				// Each call returns a new stream registered in open, and close removes it. An
				// empty list afterwards therefore shows that every stream handed out was closed.
				InputStream in = new ByteArrayInputStream(getBytes()) {
					@Override
					public void close() {
						open.remove(this);
					}
				};
				open.add(in);
				return in;
			}
		};
	}

	@Test
	void storesFindsUpdatesAndDeletesAnUpload() throws Exception {
		FileInfoVO stored = files.storeFile(List.of(image("a.png", "png", 40, 30)), "image").get(0);
		assertThat(stored.getFileIdx()).isPositive();
		// Today's date folder, then ten word characters, then the original extension.
		assertThat(stored.getFullpathFilename()).matches(uploadPath + DateUtil.getCurrentDate("yyyyMMdd") + "/\\w{10}\\.png");
		assertThat(read(stored).getWidth()).isEqualTo(40);
		assertThat(row(stored.getFileIdx()).getFullpathFilename()).isEqualTo(stored.getFullpathFilename());
		assertThat(files.getPath2Url(stored.getFullpathFilename())).isEqualTo("/" + DateUtil.getCurrentDate("yyyyMMdd") + "/" + stored.getChangedFilename());
		assertThat(files.getPath2Url("")).isEmpty();
		// A name with several dots still ends in png and is accepted.
		assertThat(files.storeFile(List.of(image("holiday.beach.png", "png", 4, 3)), "image")).hasSize(1);

		files.updateFile(FileInfoVO.n().setFileIdx(stored.getFileIdx()).setInfo1("caption"));
		assertThat(row(stored.getFileIdx()).getInfo1()).isEqualTo("caption");
		assertThat(files.getPath2Url(row(stored.getFileIdx())).getFullpathFilename()).startsWith("/" + DateUtil.getCurrentDate("yyyyMMdd"));

		// Without fileIdx the delete is refused with a BizException before the table is touched.
		assertThatThrownBy(() -> files.deleteInDB(FileInfoVO.n())).isInstanceOf(BizException.class).hasMessage("key값이 필요합니다.[fileIdx]");
		assertThat(files.deleteInDB(FileInfoVO.n().setFileIdx(stored.getFileIdx()))).isEqualTo(1);
		assertThat(files.getFileInfo(FileInfoVO.n().setFileIdx(stored.getFileIdx()))).isEmpty();
	}

	@Test
	void aWrongExtensionOrNoUploadIsRefusedAndNothingStored() {
		MockMultipartFile exe = new MockMultipartFile("file", "virus.exe", "application/octet-stream", new byte[] {1});
		assertThatThrownBy(() -> files.storeFile(List.of(exe), "image")).isInstanceOf(BizException.class);
		assertThatThrownBy(() -> files.storeFile(List.of(exe), "document")).isInstanceOf(BizException.class);
		MockMultipartFile noExtension = new MockMultipartFile("file", "README", "text/plain", new byte[] {1});
		assertThatThrownBy(() -> files.storeFile(List.of(noExtension), "image")).isInstanceOf(BizException.class).hasMessage("파일 이름이 없습니다.");
		assertThatThrownBy(() -> files.storeFile(List.of(), "image")).isInstanceOf(BizException.class);
		// With no upload directory and no rows after every refusal, the checks evidently run
		// before anything is written.
		assertThat(dir.resolve("upload")).doesNotExist();
		assertThat(TestDb.jdbc().queryForObject("SELECT COUNT(*) FROM file_info", Integer.class)).isZero();
	}

	@Test
	@SuppressWarnings("deprecation")
	void storesThumbnailsAndLinksThemToTheirOriginals() throws Exception {
		List<InputStream> open = new ArrayList<>();
		// With 0, 0 passed, a 1000x800 source comes out 250x200, which keeps the 5:4 ratio.
		FileInfoVO thumb = files.storeThumbnail(List.of(handingOut(image("b.jpg", "jpg", 1000, 800), open)), 0, 0, "p").get(0);
		assertThat(open).isEmpty();
		assertThat(row(thumb.getFileIdx()).getFullpathFilename()).isEqualTo(thumb.getFullpathFilename());
		assertThat(read(thumb).getWidth()).isEqualTo(250);
		assertThat(read(thumb).getHeight()).isEqualTo(200);

		Map<String, FileInfoVO> old = files.storeImageAndThumbnail(List.of(image("c.png", "png", 500, 500)), 0, 0, "p").get(0);
		Map<String, FileInfoVO> pair = files.upload(image("d.png", "png", 500, 100)).get(0);
		// Both pair-making methods link the original and the thumbnail to each other through
		// thumbnailFileIdx, and mark the thumbnail with Y.
		for (Map<String, FileInfoVO> images : List.of(old, pair)) {
			FileInfoVO src = row(images.get("src").getFileIdx());
			FileInfoVO th = row(images.get("thumb").getFileIdx());
			assertThat(src.getThumbnailFileIdx()).isEqualTo(th.getFileIdx());
			assertThat(th.getThumbnailFileIdx()).isEqualTo(src.getFileIdx());
			assertThat(th.getThumbnailYn()).isEqualTo("Y");
			assertThat(read(th).getWidth()).isEqualTo(250);
		}
		assertThat(read(pair.get("src")).getWidth()).isEqualTo(500);
		// upload returns absolute URLs under the host and /upload, while the older
		// storeImageAndThumbnail returns a path that starts at the date folder.
		assertThat(pair.get("src").getAccessibleUrl()).startsWith("http://localhost:8080/upload/" + DateUtil.getCurrentDate("yyyyMMdd") + "/");
		assertThat(pair.get("thumb").getAccessibleUrl()).startsWith("http://localhost:8080/upload/");
		assertThat(old.get("src").getAccessibleUrl()).startsWith("/" + DateUtil.getCurrentDate("yyyyMMdd") + "/");
	}

	@Test
	@SuppressWarnings("deprecation")
	void thumbnailsTurnByExifAndTheOldMakerCrops() throws Exception {
		// The 500x250 PNG becomes 250x125 high. The JPEG carries orientation 6, so its 400x200
		// pixels come out turned, as a 125x250 thumbnail.
		List<FileInfoVO> thumbs = files.uploadThumbnail(Stream.of(image("e.png", "png", 500, 250), rotatedJpeg()), 0, 0).collect(Collectors.toList());
		assertThat(thumbs).hasSize(2);
		assertThat(read(thumbs.get(0)).getHeight()).isEqualTo(125);
		BufferedImage turned = read(thumbs.get(1));
		assertThat(turned.getWidth()).isEqualTo(125);
		assertThat(turned.getHeight()).isEqualTo(250);

		// Given 100 and 60, the older overload returns exactly that size from a 2:1 source, so the
		// ratio is not kept.
		BufferedImage cropped = read(files.uploadThumbnail(image("f.png", "png", 400, 200), 100, 60));
		assertThat(cropped.getWidth()).isEqualTo(100);
		assertThat(cropped.getHeight()).isEqualTo(60);
	}

	@Test
	void theServicePackageFileDaoRunsTheSameMapper() {
		// Uses the same session as the service, so rows written here land in the same table that
		// start empties.
		AbFileDao dao = new AbFileDao() {
			@Override
			public SqlSessionTemplate getSqlSession() {
				return session;
			}
		};
		FileInfoVO info = FileInfoVO.n().setFilename("g.png").setPart("q");
		assertThat(dao.insertFile(info)).isEqualTo(1);
		dao.updateFile(FileInfoVO.n().setFileIdx(info.getFileIdx()).setInfo2("second"));
		assertThat(dao.selectFileOne(FileInfoVO.n().setFileIdx(info.getFileIdx())).getInfo2()).isEqualTo("second");
		assertThat(dao.selectFile(FileInfoVO.n().setPart("q"))).hasSize(1);
		// Like deleteInDB, deleteFile refuses a VO that has no key.
		assertThatThrownBy(() -> dao.deleteFile(FileInfoVO.n())).isInstanceOf(BizException.class);
		assertThat(dao.deleteFile(info)).isEqualTo(1);
	}
}
