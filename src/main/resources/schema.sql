-- MariaDB schema for the member, file and scheduler statements of the shipped mappers.
-- Column names are the VO property names, so rows map without extra settings.

-- application member (nh.bizbooster MemberVO) and its stop records (MbrStopVO)
CREATE TABLE IF NOT EXISTS mbr (
  mbrId VARCHAR(64) NOT NULL PRIMARY KEY,
  mbrPswrd VARCHAR(255),
  snsId VARCHAR(255),
  snsAuthToken VARCHAR(1024),
  mbrAuthToken VARCHAR(1024),
  mbrAccLv INT NOT NULL DEFAULT 0,
  mbrAccGrit BIGINT NOT NULL DEFAULT 0,
  mbrAccExp BIGINT NOT NULL DEFAULT 0,
  mbrLastLogin DATETIME,
  mbrNickname VARCHAR(100),
  mbrEmail VARCHAR(255),
  mbrMobile VARCHAR(30),
  mbrAccUcdCash BIGINT NOT NULL DEFAULT 0,
  mbrAccUcdPoint BIGINT NOT NULL DEFAULT 0,
  mbrJoinDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  mbrWthdrDate DATETIME,
  mbrWthdrYn CHAR(1) NOT NULL DEFAULT 'N',
  mbrJoinCodeId VARCHAR(30),
  mbrSttsCodeId VARCHAR(30),
  mbrSeriesId VARCHAR(255),
  profileUrl VARCHAR(1024),
  mbrProfileId BIGINT NOT NULL DEFAULT 0,
  delYn CHAR(1) NOT NULL DEFAULT 'N',
  mktgAgreeYn CHAR(1),
  pushYn CHAR(1),
  token VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS mbr_stop (
  mbrStopId VARCHAR(64) NOT NULL PRIMARY KEY,
  mbrId VARCHAR(64) NOT NULL,
  mngrId VARCHAR(64),
  mbrStopCodeId VARCHAR(30),
  mbrStopNmbr VARCHAR(30),
  mbrStopBgnngDate DATETIME NOT NULL,
  mbrStopTrmmtDate DATETIME NOT NULL,
  mbrStopRsn VARCHAR(1000),
  regDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  modDate DATETIME,
  delYn CHAR(1) NOT NULL DEFAULT 'N'
);

-- library member (web.helper.member.MemberVO)
CREATE TABLE IF NOT EXISTS member (
  userIdx BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userId VARCHAR(255) NOT NULL UNIQUE,
  userName VARCHAR(100),
  userPassword VARCHAR(255),
  userEmail VARCHAR(255),
  userStatus VARCHAR(30),
  auth VARCHAR(100),
  token VARCHAR(1024),
  seriesId VARCHAR(255),
  lastLoginDate DATETIME,
  updateDate DATETIME,
  insertDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  delYn CHAR(1) NOT NULL DEFAULT 'N'
);

-- uploaded files (FileInfoVO)
CREATE TABLE IF NOT EXISTS file_info (
  fileIdx BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  part VARCHAR(100),
  fileType VARCHAR(30),
  filename VARCHAR(255),
  extName VARCHAR(30),
  fullpathFilename VARCHAR(1024),
  changedFilename VARCHAR(255),
  path VARCHAR(1024),
  accessibleUrl VARCHAR(1024),
  thumbnailYn CHAR(1),
  thumbnailFileIdx BIGINT NOT NULL DEFAULT 0,
  originFileIdx BIGINT NOT NULL DEFAULT 0,
  fileSize BIGINT NOT NULL DEFAULT 0,
  info1 VARCHAR(1000),
  info2 VARCHAR(1000),
  delYn CHAR(1) NOT NULL DEFAULT 'N',
  updateDate DATETIME,
  insertDate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- scheduled jobs (SchedulerVO)
CREATE TABLE IF NOT EXISTS scheduler (
  schedulerIdx INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  schedulerId VARCHAR(100),
  period VARCHAR(100),
  status VARCHAR(30),
  startTime VARCHAR(30),
  endTime VARCHAR(30),
  description VARCHAR(1000),
  delYn CHAR(1) NOT NULL DEFAULT 'N',
  errMsg VARCHAR(1000),
  jobName VARCHAR(255)
);
