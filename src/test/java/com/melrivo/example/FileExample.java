package com.melrivo.example;

import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.dao.AbFileDao;
import com.melrivo.web.helper.dao.IFileDao;
import com.melrivo.web.helper.service.AbFileService;
import com.melrivo.web.helper.util.Pager;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.MultipartFile;

/**
 * The README's example: an application's file service on the library stores an image upload with
 * its thumbnail in the local MariaDB and prints the rows with a Pager.
 */
public class FileExample {

	/** The application's part: where uploads go, and the file DAO on its session. */
	public static class ImageService extends AbFileService {
		final String uploadPath;
		final AbFileDao dao;

		public ImageService(String uploadPath, SqlSessionTemplate session) {
			this.uploadPath = uploadPath;
			this.dao = new AbFileDao() {
				@Override
				public SqlSessionTemplate getSqlSession() {
					return session;
				}
			};
		}

		@Override
		protected long saveInDB(FileInfoVO info) {
			dao.insertFile(info);
			return info.getFileIdx();
		}

		@Override
		protected IFileDao getFileDao() {
			return dao;
		}

		@Override
		protected String getUploadPath() {
			return uploadPath;
		}

		public List<Map<String, FileInfoVO>> upload(MultipartFile image) throws Exception {
			return storeImageAndThumbnail("http://localhost:8080/upload", List.of(image), "example");
		}

		public List<FileInfoVO> list() {
			return getFileInfo(FileInfoVO.n().setPart("example"));
		}
	}

	public static MockMultipartFile image(String name, String format, int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out);
		return new MockMultipartFile("file", name, "image/" + format, out.toByteArray());
	}

	public static void main(String[] args) throws Exception {
		ImageService files = new ImageService(System.getProperty("java.io.tmpdir") + "/webhelper-example/", TestDb.session("helper"));
		Map<String, FileInfoVO> stored = files.upload(image("photo.png", "png", 800, 600)).get(0);
		System.out.println("stored " + stored.get("src").getAccessibleUrl() + " with thumbnail " + stored.get("thumb").getAccessibleUrl());
		List<FileInfoVO> rows = files.list();
		Pager pager = new Pager(1, 10, 10, rows::size);
		System.out.println("page " + pager.getRequestPage() + " of " + pager.getLastPage() + ", rows " + pager.getStartRow() + "-"
				+ Math.min(pager.getEndRow(), rows.size()) + " of " + rows.size() + ":");
		rows.subList(pager.getStartRow() - 1, Math.min(pager.getEndRow(), rows.size())).forEach(row -> System.out.println(
				"  #" + row.getFileIdx() + " " + row.getFilename() + " -> " + row.getFullpathFilename() + " thumbnailYn=" + row.getThumbnailYn()
				+ " thumbnailFileIdx=" + row.getThumbnailFileIdx()));
	}
}
