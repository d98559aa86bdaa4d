/*
 * Base for services that write uploaded multipart files under the subclass's upload path and
 * record each file through saveInDB and the subclass's DAO. storeFile checks extensions and stores
 * the original files. storeThumbnail stores only reduced images. storeImageAndThumbnail writes
 * both: it saves the thumbnail row first, links the original to it, then updates the thumbnail row
 * to point back at the original. getPath2Url turns stored disk paths into URL paths.
 */
package com.melrivo.web.helper.service;

import com.amazonaws.util.StringUtils;
import com.melrivo.web.helper.dao.IFileDao;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.util.Assert;
import com.melrivo.web.helper.util.FileUtil;
import com.melrivo.web.helper.util.Thumbnail;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

public abstract class AbFileService {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
		
	protected List<FileInfoVO> storeFile(List<MultipartFile> multifile, String fileType) throws Exception {
		Assert.isEmpty(multifile);
		
		List<FileInfoVO> infoList = new ArrayList<>();
		for(MultipartFile file : multifile) {
			// This info is used only for the extension check; uploadFile builds its own info for
			// the file it actually writes.
			FileInfoVO fileVo = FileUtil.generateFileInfo(getUploadPath(), file);
			if(FileUtil.allowfileExtention(fileVo.getFilename(), fileType) == true) {
			  fileVo = uploadFile(file);
			  // The key returned by saveInDB is copied into the file index of the returned info.
			  long key = saveInDB(fileVo);
			  fileVo.setFileIdx(key);
			  infoList.add(fileVo);
			} else {
				// A disallowed extension aborts the whole batch. Files stored earlier in the loop
				// stay on disk and in the DB.
				throw new BizException("file upload fail.....");
			}			
		}
		return infoList;
	}
	
	protected List<FileInfoVO> storeThumbnail(List<MultipartFile> multifile, int width, int height, String part) throws Exception{
		Assert.isEmpty(multifile);
		List<FileInfoVO> infoList = new ArrayList<>();
		for(MultipartFile file : multifile) {
			// Only the reduced image is written and recorded; no original is stored for these
			// uploads.
			FileInfoVO fileVo = uploadThumbnail2(file);			
			saveInDB(fileVo);
			infoList.add(fileVo);

		}
		return infoList;
	}
	
  @Deprecated
	protected List<Map<String, FileInfoVO>> storeImageAndThumbnail(List<MultipartFile> multifile, int width, int height, String part) throws Exception{
		List<Map<String,FileInfoVO>> imageInfo = new ArrayList<Map<String,FileInfoVO>>();
		
		for(MultipartFile file : multifile) {
			Map<String,FileInfoVO> imageMap = new HashMap<>();
			// 썸네일 업로드
			FileInfoVO thInfo = uploadThumbnail2(file);			
			// The thumbnail row is saved before the original so that its index exists when the
			// original is linked to it.
			thInfo.setThumbnailYn("Y");
			thInfo.setPart(part);
			saveInDB(thInfo);			
			
			
			// 원본 업로드		
			FileInfoVO nFile = uploadFile(file);
			nFile.setPart(part);
			nFile.setThumbnailFileIdx(thInfo.getFileIdx());
			saveInDB(nFile);		
			
			// 썸네일 원본식별키 FileIdx set.
			updateFile(FileInfoVO.n().setFileIdx(thInfo.getFileIdx()).setThumbnailFileIdx(nFile.getFileIdx()));
			// Each map pairs the original under src with its thumbnail under thumb.
			imageMap.put("src", nFile);                    	                
			imageMap.put("thumb", thInfo);                 	
			imageInfo.add(imageMap);
		}
		
		return imageInfo;
		
	}
	 
	/**
	 * Same flow as the deprecated overload, plus a path prefix on both accessible URLs.
	 */
	protected List<Map<String,FileInfoVO>> storeImageAndThumbnail(String path, List<MultipartFile> multifile, String part) throws Exception{
    List<Map<String,FileInfoVO>> imageInfo = new ArrayList<Map<String,FileInfoVO>>();
    
    for(MultipartFile file : multifile) {
      Map<String,FileInfoVO> imageMap = new HashMap<>();
      // 썸네일 업로드
      FileInfoVO thInfo = uploadThumbnail2(file);     
      thInfo.setThumbnailYn("Y");
      thInfo.setPart(part);
      saveInDB(thInfo);      
      
      
      // 원본 업로드    
      FileInfoVO nFile = uploadFile(file);
      nFile.setPart(part);
      // Links the original to its thumbnail. The updateFile call below sets the reverse link,
      // which can only be done once the original has been saved and has its index.
      nFile.setThumbnailFileIdx(thInfo.getFileIdx());
      saveInDB(nFile);
      
      
      // The prefix is added only after both saveInDB calls. For example, path "/files" and URL
      // "/img/a.png" give "/files/img/a.png".
      thInfo.setAccessibleUrl(path + thInfo.getAccessibleUrl());
      nFile.setAccessibleUrl(path + nFile.getAccessibleUrl());
      
      // 썸네일 원본식별키 FileIdx set.
      updateFile(FileInfoVO.n().setFileIdx(thInfo.getFileIdx()).setThumbnailFileIdx(nFile.getFileIdx()));
      imageMap.put("src", nFile);                                        
      imageMap.put("thumb", thInfo);                   
      imageInfo.add(imageMap);
    }
    
    return imageInfo;
    
  }

	protected List<FileInfoVO> getFileInfo(FileInfoVO idx){
		return getFileDao().selectFile(idx);
	}
	
	protected long deleteInDB(FileInfoVO file) {
		return getFileDao().deleteFile(file);
	}
	
	protected long updateFile(FileInfoVO file) {
		return getFileDao().updateFile(file);
	}
      
	/**
	 * Writes the upload to the file that generateFileInfo and makeFile place under the upload
	 * root, then returns the info describing that file.
	 */
	protected FileInfoVO uploadFile(MultipartFile mfile) throws IllegalStateException, IOException {
	  FileInfoVO info = FileUtil.generateFileInfo(getUploadPath(), mfile);
	  		
		File file = FileUtil.makeFile(info);
		mfile.transferTo(file);		
			
		
		return info;
	}
	
	@Deprecated
	protected FileInfoVO uploadThumbnail(MultipartFile mFile, int width, int height) throws Exception {
		Thumbnail thumbnail = new Thumbnail(getUploadPath(), mFile);		
						
		BufferedImage image = thumbnail.makeImage(getUploadPath(), width, height);		
		
		File file = FileUtil.makeFile(thumbnail.getFileInfoVo().getFullpathFilename());
		ImageIO.write(image, thumbnail.getFileInfoVo().getExtName(), file);
		
		return thumbnail.getFileInfoVo();
	}
	
	/**
	 * Builds a reduced image with Thumbnail.makeImage2 and writes it with ImageIO. ImageIO uses
	 * the file's extension as the format name, so the extension must name a format that ImageIO
	 * can write.
	 */
	protected FileInfoVO uploadThumbnail2(MultipartFile mFile) throws Exception {
		Thumbnail thumbnail = new Thumbnail(getUploadPath(), mFile);		
						
		BufferedImage image = thumbnail.makeImage2(getUploadPath());		
		
		File file = FileUtil.makeFile(thumbnail.getFileInfoVo().getFullpathFilename());
		ImageIO.write(image, thumbnail.getFileInfoVo().getExtName(), file);
		
		return thumbnail.getFileInfoVo();
	}
	
	/**
	 * All thumbnails are written before the stream is returned. A failure becomes a BizException
	 * that stops the forEach, and thumbnails already written stay on disk.
	 */
	protected Stream<FileInfoVO> uploadThumbnail(Stream<MultipartFile> mFiles, int width, int height) throws Exception {		
		List<FileInfoVO> fileInfo= new ArrayList<>();		
		mFiles.forEach(file -> {
			try {
				fileInfo.add(uploadThumbnail2(file));
			} catch(Exception ex) {
				throw new BizException("thumbnail upload fail..");
			}
		});	
		
		return fileInfo.stream();
	}
	
	

	/**
	 * Must return the stored row's key; storeFile puts this key into the file index.
	 */
	protected abstract long saveInDB(FileInfoVO info);
	
	protected abstract IFileDao getFileDao();
	
	protected abstract String getUploadPath();

	
	/**
	 * Removes every occurrence of the upload root and prefixes a slash. Root "/data/up/" and
	 * "/data/up/img/a.png" give "/img/a.png", but a root without the trailing slash gives
	 * "//img/a.png".
	 */
	protected FileInfoVO getPath2Url(FileInfoVO info) {
		String path = info.getFullpathFilename();
		String uri = "/" + path.replace(getUploadPath(), "");
		return info.setFullpathFilename(uri);
	}
	
	/**
	 * A null or empty path returns an empty string rather than "/". Other paths are converted as
	 * in the overload above.
	 */
	protected String getPath2Url(String path) {
		if(StringUtils.isNullOrEmpty(path)) {
			return "";
		} else {
			return "/" + path.replace(getUploadPath(), "");
		}
		
	}

	
}
